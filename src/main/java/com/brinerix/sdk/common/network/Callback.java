/*
 * Two outcomes: a JSON object on success, or an error message.
 */
package com.brinerix.sdk.common.network;

import org.json.JSONObject;

public interface Callback {
    void onSuccess(JSONObject data);

    void onError(String message);
}
