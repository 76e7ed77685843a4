/*
 * Ordered name-to-value map for request parameters, filled by chained addParam calls.
 */
package com.brinerix.sdk.common.network;

import android.text.TextUtils;

import java.util.LinkedHashMap;

public final class RequestParams {
    public final LinkedHashMap values = new LinkedHashMap();

    public static LinkedHashMap getValues(RequestParams params) {
        return params.values;
    }

    public final ParamsEncoder toBody() {

        return new ParamsEncoder(this);
    }

    public final RequestParams addParam(String name, Object value) {
        // Null or empty names are skipped; a null value becomes "" and non-text values become
        // their String.valueOf text.
        if (!TextUtils.isEmpty(name)) {
            if (value == null) {
                value = "";
            }

            if (!(value instanceof CharSequence)) {
                value = String.valueOf(value);
            }

            // A repeated name replaces the value but keeps its first position.
            this.values.put(name, value);
        }

        return this;
    }
}
