package com.brinerix.sdk.common.network;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 功能：创建自己的URL
 */

public final class UrlBuilder {
    public final String scheme;
    public final String host;
    public final int port;
    public final String path;
    public final String query;

    public UrlBuilder(ParsedUrl urlParts) {

        this.scheme = ParsedUrl.getScheme(urlParts);
        this.host = ParsedUrl.getHost(urlParts);
        this.port = ParsedUrl.getPort(urlParts);
        this.path = joinPath(ParsedUrl.getPathSegments(urlParts));
        this.query = ParsedUrl.getQueryParams(urlParts).toBody().toString();
    }

    public static ArrayList splitPath(String path) {
        ArrayList list = new ArrayList();

        if (path != null && !path.isEmpty()) {
            // Surrounding whitespace and slashes are stripped and empty segments dropped, e.g. "
            // /a//b/ " gives [a, b].
            String trimmed = path.trim().replaceAll("^/+|/+$", "");
            String[] segments = trimmed.split("/");

            for (String s : segments) {
                if (!s.isEmpty()) {
                    list.add(s);
                }
            }

            return list;
        } else {
            return list;
        }
    }

    public static RequestParams parseQuery(String query) {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(query)) {
            if (query.startsWith("?")) {
                query = query.substring(1);
            }

            String[] pairs = query.split("&");
            for (String pair : pairs) {
                String key = pair;
                String value = "";
                int index = pair.indexOf("=");
                // Only an "=" after the first character splits the pair: "a=1" gives a→1, "a" and
                // "a=" give a→"", and "=1" is kept whole as a key with an empty value.
                if (index > 0) {
                    key = pair.substring(0, index);
                    if (index < pair.length() - 1) {
                        value = pair.substring(index + 1);
                    }
                }
                params.addParam(Uri.decode(key), Uri.decode(value));
            }
        }

        return params;
    }

    public static String joinPath(ArrayList segments) {
        if (segments.isEmpty()) {
            // No segments means the root path "/".
            return "/";
        } else {
            StringBuilder sb = new StringBuilder();
            Iterator segmentIterator = segments.iterator();
            while (segmentIterator.hasNext()) {
                String segment = (String) segmentIterator.next();
                sb.append("/").append(segment);
            }
            return sb.toString();
        }

    }

    public static int defaultPort(int port) {
        // Zero or a negative port, such as URI's -1 for none, falls back to 80.
        return (port <= 0) ? 80 : port;
    }

    public static ArrayList parsePath(String path) {
        return splitPath(path);
    }

    public static RequestParams parseQueryString(String query) {
        return parseQuery(query);
    }

    public final ParsedUrl build() {
        return new ParsedUrl(toString());
    }

    @Override
    public final String toString() {
        String pathFormatted = joinPath(splitPath(this.path));
        // The stored query is already encoded, so it is decoded here and encoded again below.
        Map paramsFormatted = parseQuery(this.query).values;
        StringBuilder sb = new StringBuilder();

        String key;
        // The body takes the next key before the update clause appends it, so every key is written
        // once as "&key=value".
        for (Iterator iterator = paramsFormatted.keySet().iterator(); iterator.hasNext(); sb
                .append("&")
                .append(Uri.encode(key))
                .append("=")
                .append(Uri.encode((String) paramsFormatted.get(key)))) {
            key = (String) iterator.next();
        }
        if (sb.length() > 0) {
            // Drops the leading "&" of the first pair.
            sb.deleteCharAt(0);
        }

        String queryString = sb.toString();
        if (TextUtils.isEmpty(queryString)) {
            queryString = "";
        } else {

            queryString = String.format("?%s", queryString);
        }
        String portFormatted;
        // Port 80 and non-positive ports are left out of the URL; 8080 gives ":8080".
        if (port > 0 && port != 80) {
            portFormatted = String.format(Locale.US, ":%d", port);
        } else {
            portFormatted = "";
        }
        return String.format(Locale.US, "%s://%s%s%s%s", scheme, host, portFormatted, pathFormatted, queryString);
    }

}
