// Stand-in for Google Mobile Ads (not served here): the error a failed load answers.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
