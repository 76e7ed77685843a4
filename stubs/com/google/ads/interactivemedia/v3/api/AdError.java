// Stand-in for IMA's AdError (the IMA SDK is not served here).
package com.google.ads.interactivemedia.v3.api;

/**
 * Carries only a message, unlike IMA's error, which also has a type and a code.
 */
public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{message=" + message + "}";
    }
}
