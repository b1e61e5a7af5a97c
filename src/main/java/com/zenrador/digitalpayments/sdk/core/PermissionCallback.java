package com.zenrador.digitalpayments.sdk.core;

/**
 * Base class to process permission requests
 *
 */
public abstract class PermissionCallback {
    public final BridgeRequest request;
    public final NavigationListener listener;

    /**
     * Both are kept so the default denial callbacks can answer the same bridge request through the
     * same listener.
     */
    public PermissionCallback(BridgeRequest request, NavigationListener listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * Callback fired if permission is granted.
     */
    public abstract void onPermissionGranted();

    /**
     * Callback fired if permission is denied.
     */
    public void onPermissionDenied() {
        // Default reply for a denial. Subclasses only need to implement the granted case.
        BridgeMessenger.sendMessage(request, listener, BridgeMessageCode.PERMISSION_DENIED);
    }

    /**
     * Callback fired if permission is permanently denied.
     */
    public void onPermissionPermanentlyDenied() {
        BridgeMessenger.sendMessage(request, listener, BridgeMessageCode.PERMISSION_PERMANENTLY_DENIED);
    }
}
