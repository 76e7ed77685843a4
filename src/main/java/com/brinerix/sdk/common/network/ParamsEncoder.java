/*
 * Turns a RequestParams map into either a percent-encoded form string or a JSON object string,
 * walking entries in insertion order. The constructor keeps the params' own map rather than a
 * copy, so both outputs reflect what the map holds when they are called.
 */
package com.brinerix.sdk.common.network;

import android.net.Uri;

import com.brinerix.sdk.common.log.BeesLog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class ParamsEncoder {
    public final LinkedHashMap params;

    public static RequestParams newParams() {

        return new RequestParams();
    }

    public ParamsEncoder(RequestParams params) {
        this.params = RequestParams.getValues(params);
    }

    @Override
    public final String toString() {
        // Keys and values are percent-encoded, so a space, "&" or "=" stays inside its value.
        StringBuilder query = new StringBuilder();
        for (String key : (Set<String>) params.keySet()) {
            Object value = params.get(key);
            query.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(value)));
        }
        if (query.length() > 0) {
            // Each pair is written with a leading "&", so the first one is dropped; empty params
            // give an empty string.
            query.deleteCharAt(0);
        }
        return query.toString();
    }

    public final String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                Object value;
                // CharSequence values are kept as they are and anything else goes in as its
                // String.valueOf text, so every JSON value is a string.
                if (entry.getValue() instanceof CharSequence) {
                    value = entry.getValue();
                } else {
                    value = String.valueOf(entry.getValue());
                }
                jsonObject.put((String) entry.getKey(), value);
            }
        } catch (Exception e) {
            // A failing put is logged and the object built so far is still returned.
            BeesLog.e(e);
        }
        return jsonObject.toString();
    }
}
