/*
 * Prints an image passed as a data URL in the launching intent through the system print dialog,
 * then closes itself once that dialog is dismissed. onCreate checks for the result receiver extra,
 * strips the data-URL prefix from the image extra and hands the Base64 body to printImage. A
 * lifecycle callback shares the printing flag, treating the first resume as the start of printing
 * and any later resume as the return from the print dialog.
 */
package com.zenrador.digitalpayments.sdk.imaging;

import android.app.Activity;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Base64;

import androidx.print.PrintHelper;

public class PrintContentActivity extends Activity {

    // Set after the first resume; a later resume means the print dialog was closed.
    public boolean printing = false;

    /**
     * Uses the typed getParcelableExtra on API 33 and later and the untyped overload below that;
     * returns null when the extra is absent.
     */
    public final ResultReceiver getResultReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getIntent().getParcelableExtra("PRINT_CONTENT_RESULT_RECEIVER_NAME", ResultReceiver.class);
        } else {
            return getIntent().getParcelableExtra("PRINT_CONTENT_RESULT_RECEIVER_NAME");
        }
    }

    public final void printImage(Activity activity, String base64EncodedImage) {
        PrintHelper webPrinter = new PrintHelper(activity);
        webPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        byte[] qrCode = Base64.decode(base64EncodedImage, Base64.DEFAULT);
        webPrinter.printBitmap("print QR code", BitmapFactory.decodeByteArray(qrCode, 0, qrCode.length));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getResultReceiver()) {
            Bundle intentExtras = getIntent().getExtras();
            String imageToPrint = "";
            if (null != intentExtras && intentExtras.containsKey("PRINT_CONTENT_REQUEST_PARAM")) {
                String imageBase64EncodedFromExtras = intentExtras.getString("PRINT_CONTENT_REQUEST_PARAM");
                // Only strings containing both "image/png" and "base64" pass, and any other value
                // leaves imageToPrint empty. For example, "data:image/png;base64,AAAA" becomes
                // "AAAA" once the prefix is removed.
                if (!TextUtils.isEmpty(imageBase64EncodedFromExtras) && imageBase64EncodedFromExtras.contains("image/png") && imageBase64EncodedFromExtras.contains("base64")) {
                    imageToPrint = imageBase64EncodedFromExtras
                            .replace("data:image/png;base64,", "")
                            .replace("data:image/jpeg;base64,", "");
                }
            }
            printImage(this,imageToPrint);
        }
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The callback is registered in onCreate, before the first resume, so that resume
                // only sets the flag. The next resume, after the print dialog has covered this
                // activity, calls onBackPressed to close it.
                if (!printing) {
                    printing = true;
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
