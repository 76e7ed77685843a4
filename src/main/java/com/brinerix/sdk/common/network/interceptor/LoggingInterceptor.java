/*
 * Logs each request and its response around the rest of the chain: method, url and body before
 * forwarding, then status, elapsed time and body afterwards. Failures are logged and rethrown
 * unchanged, so logging never swallows an error.
 */
package com.brinerix.sdk.common.network.interceptor;

import android.text.TextUtils;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.common.network.HttpMethod;
import com.brinerix.sdk.common.network.Request;
import com.brinerix.sdk.common.network.Response;

import java.util.concurrent.TimeUnit;

public final class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(final InterceptorChain chain) {
        final Request request = chain.request;
        String requestLog = "--> " + request.method.name() + ' ' + request.url;
        if (request.method == HttpMethod.POST) {
            requestLog += " (" + request.body.contentLength() + "-byte body)";
        }
        BeesLog.http(requestLog);
        // Bodies of all non-GET methods are logged, while only the POST request line carries the
        // size.
        if (request.method != HttpMethod.GET) {
            BeesLog.http(request.body.content);
        }
        BeesLog.http("--> END " + request.method.name());
        final long startNs = System.nanoTime();
        final Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            BeesLog.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Elapsed time covers only the downstream chain, measured with nanoTime and truncated to
        // whole milliseconds.
        final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        final String body = response.body;
        // The size is the String length of the decoded body, counted in characters.
        final String bodySize = body.length() + "-byte";
        BeesLog.http("<-- " + response.statusCode + ' ' + request.url + " (" + tookMs + "ms, " + bodySize + " body)");
        if (TextUtils.isEmpty(body)) {
            BeesLog.http("<-- END HTTP");
        } else {
            BeesLog.http(body);
            BeesLog.http("<-- END HTTP (" + body.length() + "-byte body)");
        }
        return response;
    }
}
