package com.zenrador.digitalpayments.sdk.core;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Base of the bridges that DeviceBridge dispatches page requests to.
 */
public abstract class BridgeMessenger {

    public abstract String getBridgeName();

    public abstract void handleRequest(BridgeRequest request, NavigationListener listener, Context context);

    /**
     * Runs the callback's granted branch when the feature is enabled and the permission is held.
     * A disabled feature answers as permanently denied; a missing permission as denied (the host
     * asks the user for it).
     */
    public void requestPermission(String permission, PermissionCallback callback, Context context, boolean enabled) {
        if (!enabled) {
            callback.onPermissionPermanentlyDenied();
        } else if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }

    public static void sendMessage(BridgeRequest request, NavigationListener listener, BridgeMessageCode code) {
        listener.onResult(new NavigationResult(request.getRequestId(), null, code.message,
                request.getCallbackId(), false, new BridgeError(code, code.message)));
    }
}
