/*
 * Static entry points that parse a URL string into a UrlBuilder and start a GET or POST
 * Request.Builder from it.
 */
package com.brinerix.sdk.common.network;

public class BeesClient {

    public static Request.Builder get(String url) {
        return new Request.Builder(new UrlBuilder(new ParsedUrl(url)), HttpMethod.GET);
    }

    public static Request.Builder post(String url) {
        return new Request.Builder(new UrlBuilder(new ParsedUrl(url)), HttpMethod.POST);
    }
}
