/*
 * Performs the HTTP exchange with HttpURLConnection and ends the interceptor chain, since it never
 * calls proceed. intercept opens and configures a connection via createConnection, copies headers
 * with setRequestHeaders, and connects. It then writes the body only for a non-GET request with a
 * non-empty body, and reads the status, headers and UTF-8 body with readResponse. Failures are
 * wrapped as ConnectionException, RequestBodyException or ResponseException, then wrapped again in
 * an IOException and thrown unchecked. The connection is disconnected in the finally block
 * whenever one was created.
 */
package com.brinerix.sdk.common.network.interceptor;

import com.brinerix.sdk.common.network.HttpMethod;
import com.brinerix.sdk.common.network.Request;
import com.brinerix.sdk.common.network.Response;
import com.brinerix.sdk.common.network.TLSSocketFactory;
import com.brinerix.sdk.common.network.TextBody;
import com.brinerix.sdk.common.network.exception.ConnectionException;
import com.brinerix.sdk.common.network.exception.RequestBodyException;
import com.brinerix.sdk.common.network.exception.ResponseException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class CallServerInterceptor implements Interceptor {

    @Override
    public Response intercept(InterceptorChain chain) {
        final Response response;
        final Request request = chain.request;
        HttpURLConnection connection = null;
        try {
            connection = createConnection(request);
            setRequestHeaders(connection, request);
            connection.connect();
            // Writing is skipped when there is nothing to send: a GET never writes, even with a
            // body, and an empty body never calls getOutputStream.
            if (request.method == HttpMethod.GET || request.body.contentLength() == 0) {
                response = readResponse(connection);
            } else {
                BufferedOutputStream outputStream;
                try {
                    outputStream = new BufferedOutputStream(connection.getOutputStream());
                    request.body.writeTo(outputStream);
                } catch (IOException e) {
                    throw new RequestBodyException(e);
                }
                // Closing flushes the buffered bytes to the connection before the response is
                // requested; a failure to close is ignored.
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
                response = readResponse(connection);
            }
        } catch (Throwable t) {
            // Every failure, including the specific exceptions thrown above, is wrapped once more
            // in a plain IOException, so callers find the original as its cause.
            throw sneakyThrow(new IOException(t));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * Opens the connection without connecting it. Redirects are disabled, so a 3xx status comes
     * back as the response instead of being followed.
     */
    public static HttpURLConnection createConnection(Request request) throws ConnectionException {
        HttpURLConnection connection;
        try {
            final String uri = request.url;
            URL url = new URL(uri);
            int connectTimeout = request.connectTimeout;
            int readTimeout = request.readTimeout;
            TextBody body = request.body;
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(false);
            HttpMethod method = request.method;
            connection.setRequestMethod(method.toString());
            // Only POST enables output and a streaming mode; streaming mode sends the body without
            // HttpURLConnection buffering all of it first.
            if (method == HttpMethod.POST) {
                connection.setDoOutput(true);
                final long length = body.contentLength();
                // A length above Integer.MAX_VALUE, for example 3,000,000,000 bytes, is sent in
                // 262,144-byte chunks; otherwise the exact length is declared up front.
                if (length > Integer.MAX_VALUE) {
                    connection.setChunkedStreamingMode(256 * 1024);
                } else {
                    connection.setFixedLengthStreamingMode(length);
                }
            }
            // A negative connect timeout falls back to 2000 ms; zero, which HttpURLConnection
            // treats as no timeout, is passed through.
            if (connectTimeout >= 0) {
                connection.setConnectTimeout(connectTimeout);
            } else {
                connection.setConnectTimeout(2000);
            }
            // The read timeout falls back to 2000 ms only when it is zero; any other value is
            // passed through as given.
            if (readTimeout != 0) {
                connection.setReadTimeout(readTimeout);
            } else {
                connection.setReadTimeout(2000);
            }
            connection.setUseCaches(false);
            connection.setDoInput(true);
            final String protocol = url.getProtocol();
            // HTTPS connections get a TLSSocketFactory in place of the default socket factory.
            if ("https".equals(protocol) && connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(new TLSSocketFactory());
            }
        } catch (MalformedURLException e) {
            // The specific catches come before the general Exception, so each known failure gets
            // its own message naming the url.
            throw new ConnectionException(String.format("The url is malformed: %1$s.", request.url), e);
        } catch (UnknownHostException e) {
            throw new ConnectionException(String.format("Hostname can not be resolved: %1$s.", request.url), e);
        } catch (SocketTimeoutException e) {
            throw new ConnectionException(String.format("Connect time out: %1$s.", request.url), e);
        } catch (Exception e) {
            throw new ConnectionException(String.format("An unknown exception: %1$s.", request.url), e);
        }
        return connection;
    }

    /**
     * Writes into the request's own header map, so the added entries stay in it after the call.
     * Each value is turned into text with String.valueOf: a length of 42 becomes "42" and a null
     * value becomes "null".
     */
    public static void setRequestHeaders(HttpURLConnection connection, Request request) {
        final HttpMethod method = request.method;
        HashMap<String, Object> headers = request.headers;
        final TextBody body = request.body;
        // Content-Type is always set to JSON, replacing any value the caller put in the map.
        headers.put("Content-Type", "application/json");
        if (method == HttpMethod.POST && body.contentLength() != 0) {
            headers.put("Content-Length", body.contentLength());
        }
        for (String key : headers.keySet()) {
            final String v = String.valueOf(headers.get(key));
            connection.setRequestProperty(key, v);
        }
    }

    /**
     * Reads the whole body into memory in reads of up to 4096 bytes and decodes it as UTF-8, so
     * the status code alone decides which stream is used.
     */
    public static Response readResponse(HttpURLConnection connection) throws ResponseException {
        final Response response;
        try {
            final int code = connection.getResponseCode();
            final Map<String, List<String>> headers = connection.getHeaderFields();
            final InputStream inputStream;
            // Status 400 and above is read from the error stream, so an error body is returned
            // rather than thrown; with no body that stream is null and the body is empty.
            if (code < HttpsURLConnection.HTTP_BAD_REQUEST) {
                inputStream = connection.getInputStream();
            } else {
                inputStream = connection.getErrorStream();
            }
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // The null check keeps an absent error stream from failing; the loop stops when read
            // returns -1 at end of stream.
            while (inputStream != null && (len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
            final String body = new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
            response = new Response(code, headers, body);
        } catch (IOException e) {
            throw new ResponseException(e);
        }
        return response;
    }

    /**
     * Throws {@code thrown} unchecked, since {@link Interceptor#intercept} declares no checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original exception is thrown unchanged.
        throw (T) thrown;
    }
}
