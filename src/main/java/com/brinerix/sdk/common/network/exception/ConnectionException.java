/*
 * Signals that a connection for a request could not be set up, keeping the message and the cause.
 */
package com.brinerix.sdk.common.network.exception;

import java.io.IOException;

public final class ConnectionException extends IOException {

    public ConnectionException(String message, Exception e) {
        super(message, e);
    }
}
