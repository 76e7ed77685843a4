/*
 * Builds one HTTP call fluently, runs it through an interceptor list and turns the server's JSON
 * envelope into a success or error callback. Request.Builder collects path and query parts,
 * headers, timeouts and, for POST only, body params. executeSync then freezes that state into a
 * Request, whose constructor reads it through the Builder's static getters. The interceptor list
 * starts with a LoggingInterceptor when BeesLog logging is on and always ends with
 * CallServerInterceptor. execute does the same work on TaskManager's request thread pool, so its
 * callbacks arrive on that worker thread, while executeSync calls back on the caller's thread.
 */
package com.brinerix.sdk.common.network;

import android.text.TextUtils;

import com.brinerix.sdk.common.log.BeesLog;
import com.brinerix.sdk.common.network.interceptor.CallServerInterceptor;
import com.brinerix.sdk.common.network.interceptor.Interceptor;
import com.brinerix.sdk.common.network.interceptor.InterceptorChain;
import com.brinerix.sdk.common.network.interceptor.LoggingInterceptor;
import com.brinerix.sdk.common.task.TaskManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one HTTP exchange sends, fixed from a Request.Builder; POST params go as a JSON body.
 */
public final class Request {
    /**
     * URL text rendered from the Builder's parsed URL when the Request is built, so it includes
     * every earlier path and query call.
     */
    public final String url;
    public final HttpMethod method;
    /**
     * A new map copied from the Builder's headers, so headers changed on the Builder afterwards
     * don't reach this Request; the header values themselves are shared, not copied.
     */
    public final HashMap<String, Object> headers;
    /**
     * For POST this holds the Builder's params encoded as JSON; for any other method it holds
     * empty text.
     */
    public final TextBody body;
    /**
     * Both timeouts are in milliseconds, as clamped by the Builder.
     */
    public final int connectTimeout;
    public final int readTimeout;

    public Request(Builder builder) {
        this.url = new UrlBuilder(Builder.getUrl(builder)).toString();
        this.method = Builder.getMethod(builder);
        this.headers = new HashMap<>(Builder.getHeaders(builder));
        this.body = new TextBody(method == HttpMethod.POST ? Builder.getParams(builder).toBody().toJson() : "");
        this.connectTimeout = Builder.getConnectTimeout(builder);
        this.readTimeout = Builder.getReadTimeout(builder);
    }

    public static class Builder {

        public final ParsedUrl url;
        public final HttpMethod method;
        public final HashMap<String, Object> headers;
        public final RequestParams params;
        public int connectTimeoutMs;
        public int readTimeoutMs;
        public int retryCount;
        public Object tag;

        /**
         * The URL is built once here, and every later path and query call adds to this ParsedUrl,
         * which the Request constructor renders back to text.
         */
        public Builder(UrlBuilder url, HttpMethod method) {
            this.headers = new HashMap<>();
            this.connectTimeoutMs = 2000;
            this.readTimeoutMs = 2000;
            this.retryCount = 1;
            this.url = url.build();
            this.method = method;
            this.params = ParamsEncoder.newParams();
        }

        /**
         * Static accessors through which the Request constructor reads the Builder's fields.
         */
        public static ParsedUrl getUrl(Builder builder) {
            return builder.url;
        }

        public static HttpMethod getMethod(Builder builder) {
            return builder.method;
        }

        public static HashMap<String, Object> getHeaders(Builder builder) {
            return builder.headers;
        }

        public static RequestParams getParams(Builder builder) {
            return builder.params;
        }

        public static int getConnectTimeout(Builder builder) {
            return builder.connectTimeoutMs;
        }

        public static int getReadTimeout(Builder builder) {
            return builder.readTimeoutMs;
        }

        // The retry count is read but not used.
        public static void readRetryCount(Builder builder) {
            int retry = builder.retryCount;
        }

        public static Object getTag(Builder builder) {
            return builder.tag;
        }

        /**
         * Each path overload appends one segment as its text form, so path(7) adds the segment 7
         * and path(true) adds true.
         */
        public Builder path(int segment) {
            this.url.pathSegments.add(Integer.toString(segment));
            return this;
        }

        public Builder path(boolean segment) {
            this.url.pathSegments.add(Boolean.toString(segment));
            return this;
        }

        public Builder path(String segment) {
            this.url.pathSegments.add(segment);
            return this;
        }

        /**
         * The query overloads turn numbers and booleans into text before adding them, so
         * query("n", 5L) adds n with the value 5.
         */
        public Builder query(String key, int value) {
            this.url.queryParams.addParam(key, Integer.toString(value));
            return this;
        }

        public Builder query(String key, long value) {
            this.url.queryParams.addParam(key, Long.toString(value));
            return this;
        }

        public Builder query(String key, boolean value) {
            this.url.queryParams.addParam(key, Boolean.toString(value));
            return this;
        }

        public Builder query(String key, String value) {
            this.url.queryParams.addParam(key, value);
            return this;
        }

        /**
         * A null or empty map adds nothing. Each value is turned into text with toString, so a
         * null value throws a NullPointerException to the caller.
         */
        public Builder query(Map<String, Object> params) {
            if (params != null && !params.isEmpty()) {

                for (Map.Entry<String, Object> element : params.entrySet()) {
                    this.url.queryParams.addParam(element.getKey(), element.getValue().toString());
                }
            }

            return this;
        }

        /**
         * The param overloads record a value only for POST, because only a POST Request encodes
         * params into its body; on GET each call returns without effect.
         */
        public Builder param(String key, int value) {
            if (this.method == HttpMethod.POST) {
                this.params.addParam(key, Integer.toString(value));
            }

            return this;
        }

        public Builder param(String key, boolean value) {
            if (this.method == HttpMethod.POST) {
                this.params.addParam(key, Boolean.toString(value));
            }

            return this;
        }

        /**
         * A null map is skipped, and unlike query(Map) the values are passed on as objects rather
         * than as text.
         */
        public Builder param(Map<String, Object> params) {
            if (this.method == HttpMethod.POST) {
                if (params != null) {
                    for (Map.Entry<String, Object> element : params.entrySet()) {
                        this.params.addParam(element.getKey(), element.getValue());
                    }
                }
            }

            return this;
        }

        public Builder param(String key, String value) {
            if (this.method == HttpMethod.POST) {
                this.params.addParam(key, value);
            }

            return this;
        }

        /**
         * A null or empty key, or a null value, is ignored; a repeated key replaces the earlier
         * value.
         */
        public Builder addHeader(String key, Object value) {
            if (!TextUtils.isEmpty(key) && value != null) {
                this.headers.put(key, value);
            }

            return this;
        }

        /**
         * Removing a key that is absent does nothing.
         */
        public Builder removeHeader(String key) {
            if (!TextUtils.isEmpty(key)) {
                this.headers.remove(key);
            }

            return this;
        }

        /**
         * The value is converted to milliseconds and capped at Integer.MAX_VALUE so the int cast
         * cannot wrap: connectTimeout(3, SECONDS) stores 3000, while 30 DAYS (2,592,000,000 ms) is
         * stored as 2,147,483,647.
         */
        public Builder connectTimeout(int timeout, TimeUnit unit) {
            long ms = unit.toMillis(timeout);
            ms = Math.min(ms, Integer.MAX_VALUE);

            this.connectTimeoutMs = (int) ms;
            return this;
        }

        /**
         * Same conversion and cap as connectTimeout, applied to the read timeout.
         */
        public Builder readTimeout(int timeout, TimeUnit unit) {
            long ms = unit.toMillis(timeout);
            ms = Math.min(ms, Integer.MAX_VALUE);

            this.readTimeoutMs = (int) ms;
            return this;
        }

        public Builder retry(int value) {
            this.retryCount = value;
            return this;
        }

        public Builder tag(Object value) {
            this.tag = value;
            return this;
        }

        /**
         * Returns at once; executeSync runs later on TaskManager's cached thread pool, so the
         * callback fires on that worker thread and not on the caller's.
         */
        public void execute(Callback callback) {
            TaskManager.getInstance().runRequestThread(() -> executeSync(callback));
        }

        /**
         * Reports failures through callback.onError instead of throwing, because every Throwable
         * is caught below.
         */
        public final void executeSync(Callback callback) {
            try {
                // The Builder's state is frozen here, so Builder changes made after this point
                // don't affect this call.
                Request request = new Request(this);
                ArrayList<Interceptor> interceptors = new ArrayList<>();
                // 日志 拦截器
                if (BeesLog.isLogEnabled()) {
                    interceptors.add(new LoggingInterceptor());
                }
                // 访问网络拦截器
                interceptors.add(new CallServerInterceptor());

                // Only the first interceptor is called directly; the chain it receives is given
                // the full list, the request and the next position, 1.
                Response result;
                int index = 0;
                if (index <= interceptors.size()) {
                    InterceptorChain chain = new InterceptorChain(interceptors, index + 1, request);
                    Interceptor interceptor = interceptors.get(index);
                    result = interceptor.intercept(chain);
                } else {
                    throw new RuntimeException("Interceptors Index Has Error!");
                }

                // Only HTTP 200 is parsed; any other status passes the raw body text to onError.
                if (result.statusCode == HttpURLConnection.HTTP_OK) {
                    JSONObject jsonObject = new JSONObject(result.body);
                    // The body is an envelope, and a missing success flag counts as false.
                    // {"success":true} with no data calls onSuccess with an empty JSONObject.
                    // {"success":false,"msg":"x"} calls onError("x"), and without msg the fixed
                    // no-ads text is sent instead.
                    if (jsonObject.optBoolean("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data == null) {
                            data = new JSONObject();
                        }
                        callback.onSuccess(data);
                    } else {
                        callback.onError(jsonObject.optString("msg", "The ad server did not return any available ads."));
                    }
                } else {
                    callback.onError(result.body);
                }
            } catch (JSONException jsonException) {
                // A 200 body that is not a JSON object, such as an HTML page, ends up here and
                // gets this fixed message instead of the parser's.
                callback.onError("The ad server returned data with exception!");
            } catch (Throwable e) {
                // Any other failure reports its own message, or the fixed text when that message
                // is null.
                String errorMsg = "Request Has Error!";
                if (e.getMessage() != null) {
                    errorMsg = e.getMessage();
                }
                callback.onError(errorMsg);
            }
        }
    }
}
