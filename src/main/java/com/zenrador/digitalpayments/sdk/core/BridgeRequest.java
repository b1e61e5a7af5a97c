/*
 * Parses one page message into an immutable request that the bridges read through getters.
 * fromJson throws JSONException when "bridge" or "method" is missing or the text is not JSON.
 * requestId and callbackId fall back to empty strings.
 */
package com.zenrador.digitalpayments.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One call from the page: {"bridge", "method", "requestId", "callbackId", "parameters": {...}}.
 */
public class BridgeRequest {
    private final String bridgeName;
    private final String methodName;
    private final String requestId;
    private final String callbackId;
    private final Map<String, String> parameters;

    public BridgeRequest(String bridgeName, String methodName, String requestId, String callbackId, Map<String, String> parameters) {
        this.bridgeName = bridgeName;
        this.methodName = methodName;
        this.requestId = requestId;
        this.callbackId = callbackId;
        this.parameters = parameters;
    }

    public static BridgeRequest fromJson(String message) throws JSONException {
        JSONObject json = new JSONObject(message);
        // parameters stays null when the message has no "parameters" object, so readers must check
        // for null, as DeviceBridge.dispatch does.
        Map<String, String> parameters = null;
        JSONObject params = json.optJSONObject("parameters");
        if (params != null) {
            parameters = new HashMap<>();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns every value into text: the number 5 becomes "5", and a nested
                // object becomes its JSON text.
                parameters.put(key, params.optString(key));
            }
        }
        return new BridgeRequest(json.getString("bridge"), json.getString("method"),
                json.optString("requestId"), json.optString("callbackId"), parameters);
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }
}
