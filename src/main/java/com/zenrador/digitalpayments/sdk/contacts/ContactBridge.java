/*
 * Serves contact requests from web pages: handleRequest routes the method name to picking one
 * contact or listing all contacts, each gated by a READ_CONTACTS permission request that also
 * receives the enabled flag. Picking launches PickContactActivity, whose ResultReceiver hands the
 * chosen contact Uri back. Both paths then run a ContactSerializer on a new background thread and
 * report one NavigationResult, success or failure, to the listener. The serializer is held in
 * provider and created on first use.
 */
package com.zenrador.digitalpayments.sdk.contacts;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.zenrador.digitalpayments.sdk.core.BridgeError;
import com.zenrador.digitalpayments.sdk.core.BridgeException;
import com.zenrador.digitalpayments.sdk.core.BridgeMessageCode;
import com.zenrador.digitalpayments.sdk.core.BridgeMessenger;
import com.zenrador.digitalpayments.sdk.core.BridgeRequest;
import com.zenrador.digitalpayments.sdk.core.NavigationListener;
import com.zenrador.digitalpayments.sdk.core.NavigationResult;
import com.zenrador.digitalpayments.sdk.core.PermissionCallback;

import java.util.Map;

import org.json.JSONObject;

public class ContactBridge extends BridgeMessenger {
    /**
     * Passed into both permission requests alongside the permission itself.
     */
    public boolean enabled;

    /**
     * Created by whichever worker thread first finds it null; being public, it may also be set
     * before a request arrives.
     */
    public ContactSerializer provider;

    public ContactBridge(boolean contactAccessEnabled) {
        enabled = contactAccessEnabled;
    }

    public String getBridgeName() {
        return "deviceContactBridge";
    }

    @Override
    public void handleRequest(BridgeRequest request, NavigationListener listener, Context context) {
        // Final copies let the anonymous callbacks below capture the arguments.
        final BridgeRequest _request = request;
        final NavigationListener _listener = listener;
        final Context _context = context;

        // Method names other than these two fall through with no action and no result sent to the
        // listener.
        switch (request.getMethodName()) {
            case "pickContact":
                requestPermission(Manifest.permission.READ_CONTACTS, new PermissionCallback(_request, _listener) {
                    @Override
                    public void onPermissionGranted() {
                        Intent pickContactIntent = new Intent(_context, PickContactActivity.class);
                        // Needed because context need not be an Activity, and starting an activity
                        // from a non-Activity context requires a new task.
                        pickContactIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // The receiver's Handler uses the main looper, so onReceiveResult runs on
                        // the main thread; the Uri is then parsed from the result bundle's uri
                        // key.
                        pickContactIntent.putExtra(PickContactActivity.PICK_CONTACT_RESULT_RECEIVER, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                            @Override
                            public void onReceiveResult(int resultCode, Bundle resultData) {
                                Uri contactUri = PickContactActivity.parseResultUri(resultData);
                                ContactBridge.this.onPickContact(_request, _listener, contactUri, _context);
                            }
                        });

                        _context.startActivity(pickContactIntent);
                    }
                }, context, enabled);
                break;
            case "getContacts":
                requestPermission(Manifest.permission.READ_CONTACTS, new PermissionCallback(_request, _listener) {
                    @Override
                    public void onPermissionGranted() {
                        ContactBridge.this.onGetContacts(_request, _listener, _context);
                    }
                }, context, enabled);
                break;
        }
    }

    private void onPickContact(BridgeRequest request, NavigationListener listener, Uri contactUri, Context context) {
        pickContactAsync(request, listener, contactUri, context);
    }

    public final void pickContactAsync(BridgeRequest request, NavigationListener listener, Uri contactUri, Context context) {
        final BridgeRequest _request = request;
        final NavigationListener _listener = listener;
        final Uri _contactUri = contactUri;
        final Context _context = context;

        // Contact reading runs off the calling thread, so the listener is invoked on this new
        // worker thread, not on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NavigationResult result;

                if (provider == null) {
                    provider = new ContactSerializer();
                }

                try {
                    JSONObject contact = provider.getContact(_contactUri, _context);
                    result = new NavigationResult(_request.getRequestId(), contact, _request.getCallbackId());
                } catch (BridgeException e) {
                    // Both catch branches build the same failure result: no data, success false
                    // and a BRIDGE_EXECUTION_FAILED error carrying the exception.
                    BridgeError err = BridgeError.fromException(BridgeMessageCode.BRIDGE_EXECUTION_FAILED, e);
                    result = new NavigationResult(_request.getRequestId(), null, null, _request.getCallbackId(), false, err);
                } catch (Exception e) {
                    BridgeError err = BridgeError.fromException(BridgeMessageCode.BRIDGE_EXECUTION_FAILED, e);
                    result = new NavigationResult(_request.getRequestId(), null, null, _request.getCallbackId(), false, err);
                }

                _listener.onResult(result);
            }
        }).start();
    }

    private void onGetContacts(BridgeRequest request, NavigationListener listener, Context context) {
        getContactsAsync(request, listener, context);
    }

    public final void getContactsAsync(BridgeRequest request, NavigationListener listener, Context context) {
        final BridgeRequest _request = request;
        final NavigationListener _listener = listener;
        final Context _context = context;

        new Thread(new Runnable() {
            @Override
            public void run() {
                NavigationResult result;

                if (provider == null) {
                    provider = new ContactSerializer();
                }

                try {
                    Map<String, String> params = _request.getParameters();

                    // With no parameter map both settings become empty strings; with a map lacking
                    // a key, Map.get yields null. For example, parameters holding only
                    // maxInlineDeviceContacts=50 pass "50" and null to the serializer.
                    String maxInlineDeviceContactsString = params != null ? params.get("maxInlineDeviceContacts") : "";
                    String enableDeviceContactImageString = params != null ? params.get("enableDeviceContactImage") : "";
                    JSONObject contacts = provider.getContacts(_context, maxInlineDeviceContactsString, enableDeviceContactImageString);

                    result = new NavigationResult(_request.getRequestId(), contacts, _request.getCallbackId());
                } catch (BridgeException e) {
                    BridgeError err = BridgeError.fromException(BridgeMessageCode.BRIDGE_EXECUTION_FAILED, e);
                    result = new NavigationResult(_request.getRequestId(), null, null, _request.getCallbackId(), false, err);
                } catch (Exception e) {
                    BridgeError err = BridgeError.fromException(BridgeMessageCode.BRIDGE_EXECUTION_FAILED, e);
                    result = new NavigationResult(_request.getRequestId(), null, null, _request.getCallbackId(), false, err);
                }

                // Exactly one result is delivered per request, whichever branch ran.
                _listener.onResult(result);
            }
        }).start();
    }

}
