package com.brinerix.sdk.common.network;

import java.util.HashMap;

/**
 * What one HTTP exchange sends, fixed from a Request$Builder; POST params go as a JSON body.
 */
public final class Request {
    public final String url;
    public final HttpMethod method;
    public final HashMap<String, Object> headers;
    public final TextBody body;
    public final int connectTimeout;
    public final int readTimeout;

    public Request(Request$Builder builder) {
        this.url = new UrlBuilder(Request$Builder.getUrl(builder)).toString();
        this.method = Request$Builder.getMethod(builder);
        this.headers = new HashMap<String, Object>(Request$Builder.getHeaders(builder));
        this.body = new TextBody(method == HttpMethod.POST ? Request$Builder.getParams(builder).toBody().toJson() : "");
        this.connectTimeout = Request$Builder.getConnectTimeout(builder);
        this.readTimeout = Request$Builder.getReadTimeout(builder);
    }
}
