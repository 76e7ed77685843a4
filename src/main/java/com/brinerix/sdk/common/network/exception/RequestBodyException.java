/*
 * Wraps an I/O failure raised while writing a request body.
 */
package com.brinerix.sdk.common.network.exception;

import java.io.IOException;

public final class RequestBodyException extends IOException {

    public RequestBodyException(IOException e) {
        super(e);
    }
}
