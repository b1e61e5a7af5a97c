/*
 * Takes requests from page script, checks the page's host and routes each request on the WebView's
 * thread. postMessage moves the work onto that thread, drops the request unless the current page's
 * host is in allowedHosts, parses the message, and passes it to dispatch. dispatch sends contact
 * requests to the single ContactBridge, which answers through navigationHandler, and starts
 * PrintContentActivity for the imaging bridge's printContent. Any other request gets no answer.
 */
package com.zenrador.digitalpayments.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenrador.digitalpayments.sdk.contacts.ContactBridge;
import com.zenrador.digitalpayments.sdk.imaging.PrintContentActivity;

import java.util.Arrays;
import java.util.List;

import events.EventListener;

/**
 * The object a page reaches as FISDigitalPaymentsDeviceBridge. postMessage takes one request as
 * JSON ({"bridge", "method", "requestId", "callbackId", "parameters"}); the answer is handed to the
 * page's callback through a NavigationHandler. Requests from a page whose host is not allowed are
 * dropped.
 */
public class DeviceBridge {
    public static final String IMAGING_BRIDGE = "deviceImagingBridge";

    public final Context context;
    public final WebView webView;
    public final List<String> allowedHosts;
    public final boolean consentForLinks;
    public final NavigationHandler navigationHandler;
    public final ContactBridge contactBridge = new ContactBridge(true);

    public DeviceBridge(Context context, WebView webView, String[] allowedHosts, EventListener eventListener, boolean consentForLinks) {
        this.context = context;
        this.webView = webView;
        this.allowedHosts = Arrays.asList(allowedHosts);
        this.consentForLinks = consentForLinks;
        this.navigationHandler = new NavigationHandler(webView, eventListener);
    }

    @JavascriptInterface
    public void postMessage(final String message) {
        // WebView may only be read on its own thread; JavaScript calls arrive on another one.
        webView.post(new Runnable() {
            @Override
            public void run() {
                String url = webView.getUrl();
                String host = url != null ? Uri.parse(url).getHost() : null;
                // The match is an exact string: a subdomain of an allowed host is refused. A URL
                // with no host, such as about:blank, is also refused.
                if (host == null || !allowedHosts.contains(host)) {
                    return;
                }
                BridgeRequest request;
                try {
                    request = BridgeRequest.fromJson(message);
                } catch (Exception e) {
                    // A malformed message, or one without "bridge" or "method", is dropped without
                    // a reply, because no callbackId could be read to answer it.
                    return;
                }
                dispatch(request);
            }
        });
    }

    public void dispatch(BridgeRequest request) {
        // The name comes from the ContactBridge instance, so it is the only place that name is
        // defined.
        if (contactBridge.getBridgeName().equals(request.getBridgeName())) {
            contactBridge.handleRequest(request, navigationHandler, context);
        } else if (IMAGING_BRIDGE.equals(request.getBridgeName()) && "printContent".equals(request.getMethodName())
                && request.getParameters() != null) {
            Intent intent = new Intent(context, PrintContentActivity.class);
            // The context need not be an activity, and starting an activity from a non-activity
            // context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A parameters map without a "content" key puts a null extra.
            intent.putExtra("PRINT_CONTENT_REQUEST_PARAM", request.getParameters().get("content"));
            intent.putExtra("PRINT_CONTENT_RESULT_RECEIVER_NAME", new ResultReceiver(new Handler(Looper.getMainLooper())));
            context.startActivity(intent);
        }
    }
}
