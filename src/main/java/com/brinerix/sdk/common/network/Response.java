/*
 * Holds the outcome of one HTTP call for Request.Builder.executeSync: the status code, response
 * headers with every value listed per name, and the body text.
 */
package com.brinerix.sdk.common.network;

import java.util.List;
import java.util.Map;

public final class Response {
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final String body;

    public Response(int statusCode, Map<String, List<String>> headers, String body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }
}
