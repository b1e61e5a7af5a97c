/*
 * Carries a failed result's code and message, and writes them for the page as {"code": enum name,
 * "message": text}.
 */
package com.zenrador.digitalpayments.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The error part of a failed result: its code and a message.
 */
public class BridgeError {
    public final BridgeMessageCode code;
    public final String message;

    public BridgeError(BridgeMessageCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public static BridgeError fromException(BridgeMessageCode code, Exception e) {
        // An exception without a message falls back to the code's own text, for example "Bridge
        // execution failed".
        return new BridgeError(code, e.getMessage() != null ? e.getMessage() : code.message);
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("code", code.name()).put("message", message);
    }
}
