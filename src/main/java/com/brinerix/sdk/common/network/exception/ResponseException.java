/*
 * Wraps an I/O failure raised while reading a response's status, headers or body.
 */
package com.brinerix.sdk.common.network.exception;

import java.io.IOException;

public final class ResponseException extends IOException {

    public ResponseException(IOException e) {
        super(e);
    }
}
