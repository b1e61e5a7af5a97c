/*
 * Attaches a DeviceBridge to a WebView so page JavaScript can call into the device, and reads the
 * app version from string resources.
 */
package com.zenrador.digitalpayments.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.zenrador.digitalpayments.sdk.core.AppVersion;
import com.zenrador.digitalpayments.sdk.core.BridgeException;
import com.zenrador.digitalpayments.sdk.core.DeviceBridge;

import events.EventListener;

public class DeviceBridgeHost {

    public DeviceBridgeHost(Context ctx, WebView webView, String[] allowedHosts, EventListener eventListener, boolean consentForLinks) {
        // The check runs before anything is registered, so a WebView without JavaScript fails fast
        // with a RuntimeException wrapping a BridgeException.
        if (!webView.getSettings().getJavaScriptEnabled()) {
            throw new RuntimeException(new BridgeException("WebView must be javascript enabled."));
        }

        this.webView = webView;

        bridge = new DeviceBridge(
                ctx,
                webView,
                allowedHosts,
                eventListener,
                consentForLinks
        );

        // The bridge becomes visible to page scripts as a global object of this name, so scripts
        // must use this exact name.
        webView.addJavascriptInterface(bridge, "FISDigitalPaymentsDeviceBridge");
    }

    /**
     * Major, minor and patch must each be an integer string, or Integer.parseInt throws
     * NumberFormatException; the suffix is taken as is.
     */
    public static AppVersion getAppVersion(Context ctx) {
        int major = Integer.parseInt(ctx.getString(R.string.fis_meta_app_version_major));
        int minor = Integer.parseInt(ctx.getString(R.string.fis_meta_app_version_minor));
        int patch = Integer.parseInt(ctx.getString(R.string.fis_meta_app_version_patch));
        String suffix = ctx.getString(R.string.fis_meta_app_version_name_suffix);

        return new AppVersion(major, minor, patch, suffix);
    }

    /**
     * Always passes true for consentForLinks.
     */
    public static DeviceBridgeHost create(Context ctx, WebView webView, String[] allowedHosts, EventListener eventListener) {
        return new DeviceBridgeHost(ctx, webView, allowedHosts, eventListener, true);
    }

    public WebView webView;
    public DeviceBridge bridge;

}
