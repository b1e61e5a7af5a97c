/*
 * Reports a failed navigation result to the event listener as an INTERNAL_ERROR platform error
 * event carrying the result's message, then loads the result's URL in the web view whether or not
 * it succeeded.
 */
package com.zenrador.digitalpayments.sdk.core;

import android.webkit.WebView;

import com.zenrador.digitalpayments.sdk.messaging.ProductType;
import com.zenrador.digitalpayments.sdk.messaging.WebEventType;

import java.util.HashMap;

import events.EventListener;
import events.WebEvent;

/**
 * Default implementation of {@link NavigationListener} interface.
 *
 */
public class NavigationHandler implements NavigationListener {
    public final WebView webView;
    public final EventListener listener;

    public NavigationHandler(WebView webView, EventListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @Override
    public void onResult(NavigationResult result) {
        if (!result.isSuccess()) {
            if (listener != null) {
                listener.onEventReceived(new WebEvent("INTERNAL_ERROR", WebEventType.ERROR, ProductType.PLATFORM, result.getMessage(), new HashMap<String, String>()));
            }
        }
        // Posting queues the load on the view's UI thread, so onResult may be called from any
        // thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(result.getUrl());
            }
        });
    }
}
