/*
 * Shows the system contact picker and relays the picked contact's Uri, as a string under the uri
 * key, to the ResultReceiver passed in the launching Intent, then closes itself without a
 * transition animation.
 */
package com.zenrador.digitalpayments.sdk.contacts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.ContactsContract;

public class PickContactActivity extends Activity {

    public PickContactActivity() {
    }

    private static final int PICK_CONTACT_REQUEST = 1;

    static final String PICK_CONTACT_RESULT_RECEIVER = "PICK_CONTACT_RESULT_RECEIVER";

    /**
     * Reads the uri string that sendResult stores.
     */
    public static Uri parseResultUri(Bundle parcel) {
        return Uri.parse(parcel.getString("uri"));
    }

    public final ResultReceiver getResultReceiver() {
        // From API 33 the typed getParcelableExtra overload is used; older versions use the
        // untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getIntent().getParcelableExtra(PICK_CONTACT_RESULT_RECEIVER, ResultReceiver.class);
        } else {
            return getIntent().getParcelableExtra(PICK_CONTACT_RESULT_RECEIVER);
        }
    }

    public final void sendResult(int resultCode, Intent data) {
        ResultReceiver resultReceiver = getResultReceiver();
        // When the picker returned no Uri nothing is sent, so the receiver is not called for that
        // pick.
        if (data.getData() != null) {
            data.putExtra("uri", data.getData().toString());
            resultReceiver.send(resultCode, data.getExtras());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks send nothing; the request code is not checked, as only one request is
        // started.
        if (resultCode == Activity.RESULT_OK) {
            sendResult(resultCode, data);
        }
        // Activity may complete with no result.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver resultReceiver = getResultReceiver();
        // A non-null savedInstanceState means the activity is being recreated while the picker is
        // already open, so it is not launched twice.
        if (resultReceiver != null && savedInstanceState == null) {
            Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(pickContactIntent, PICK_CONTACT_REQUEST);
        }
    }
}
