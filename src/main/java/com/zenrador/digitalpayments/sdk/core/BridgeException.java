package com.zenrador.digitalpayments.sdk.core;

/**
 * Failure inside a bridge; reported to the page as a failed result.
 */
public class BridgeException extends Exception {
    public BridgeException(String message) {
        super(message);
    }

    public BridgeException(String message, Throwable cause) {
        super(message, cause);
    }
}
