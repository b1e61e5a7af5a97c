package com.zenrador.digitalpayments.sdk.core;

/**
 * Codes of the failed results that the bridges send back to the page.
 */
public enum BridgeMessageCode {
    PERMISSION_DENIED("Permission denied"),
    PERMISSION_PERMANENTLY_DENIED("Permission permanently denied"),
    BRIDGE_EXECUTION_FAILED("Bridge execution failed");

    public final String message;

    BridgeMessageCode(String message) {
        this.message = message;
    }
}
