/*
 * Holds the answer to one bridge request and turns it into a javascript: URL that calls the page's
 * callback with a single string argument. The three-argument constructor is the success form, with
 * no message or error.
 */
package com.zenrador.digitalpayments.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a bridge request; getUrl() is the script that hands it to the page's callback.
 */
public class NavigationResult {
    private final String requestId;
    private final JSONObject data;
    private final String message;
    private final String callbackId;
    private final boolean success;
    private final BridgeError error;

    public NavigationResult(String requestId, JSONObject data, String callbackId) {
        this(requestId, data, null, callbackId, true, null);
    }

    public NavigationResult(String requestId, JSONObject data, String message, String callbackId, boolean success, BridgeError error) {
        this.requestId = requestId;
        this.data = data;
        this.message = message;
        this.callbackId = callbackId;
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject getData() {
        return data;
    }

    public String getMessage() {
        // An explicit message wins. Failures built by BridgeMessenger.sendMessage set both the
        // message and the error to the same text.
        if (message != null) return message;
        return error != null ? error.message : null;
    }

    public String getUrl() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("requestId", requestId);
            payload.put("success", success);
            // data and error are left out of the payload when they are null, so a success carries
            // no error key.
            if (data != null) payload.put("data", data);
            if (error != null) payload.put("error", error.toJson());
        } catch (JSONException ignored) {
            // keys are non-null
        }
        // The payload is serialized and then quoted again, so the callback receives a JSON string,
        // for example cb("{\"requestId\":\"7\",\"success\":true}"), and has to parse it itself.
        return "javascript:" + callbackId + "(" + JSONObject.quote(payload.toString()) + ");";
    }
}
