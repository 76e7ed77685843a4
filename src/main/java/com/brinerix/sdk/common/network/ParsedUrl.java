/*
 * Splits a URL string with java.net.URI into scheme, host, port, path segments and decoded query
 * params, and hands these parts to UrlBuilder through the static getters.
 */
package com.brinerix.sdk.common.network;

import java.net.URI;
import java.util.ArrayList;

public final class ParsedUrl {
    public final String scheme;
    public final String host;
    public final int port;
    public final ArrayList pathSegments;
    public final RequestParams queryParams;

    public ParsedUrl(String urlString) {
        // URI.create throws IllegalArgumentException on a malformed string, so a bad URL fails
        // here.
        URI uri = URI.create(urlString);
        this.scheme = uri.getScheme();
        this.host = uri.getHost();
        this.port = UrlBuilder.defaultPort(uri.getPort());
        this.pathSegments = UrlBuilder.parsePath(uri.getPath());
        // A null query gives empty params. The raw query is split before decoding, so an escaped
        // "&" or "=" stays inside its value.
        this.queryParams = UrlBuilder.parseQueryString(uri.getRawQuery());
    }

    public static String getScheme(ParsedUrl url) {
        return url.scheme;
    }

    public static String getHost(ParsedUrl url) {
        return url.host;
    }

    public static int getPort(ParsedUrl url) {
        return url.port;
    }

    public static ArrayList getPathSegments(ParsedUrl url) {
        return url.pathSegments;
    }

    public static RequestParams getQueryParams(ParsedUrl url) {
        return url.queryParams;
    }

    public final UrlBuilder toBuilder() {
        return new UrlBuilder(this);
    }

}
