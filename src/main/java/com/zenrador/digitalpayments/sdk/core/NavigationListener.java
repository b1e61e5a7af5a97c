package com.zenrador.digitalpayments.sdk.core;

/**
 * Receives the result of a bridge request.
 */
public interface NavigationListener {
    void onResult(NavigationResult result);
}
