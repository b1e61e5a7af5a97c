/*
 * Wraps JSONObject.put so that a failed write, such as a NaN number or a null key, becomes a
 * BridgeException that names the key.
 */
package com.zenrador.digitalpayments.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {}

    public static void put(JSONObject json, String key, Object value) throws BridgeException {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new BridgeException("Could not write " + key, e);
        }
    }
}
