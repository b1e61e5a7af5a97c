/*
 * Runs the contact bridge's pickContact request end to end under Robolectric. A fake contacts
 * provider serves one contact. The bridge starts PickContactActivity, which starts the system pick
 * for a result. The test feeds back the URI of contact 7, and the bridge's callback receives JSON
 * with the contact's name and phone. A latch hands the callback's result to the test thread, and
 * idling the main looper runs the queued work that delivers it.
 */
package com.zenrador.digitalpayments.sdk

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.test.core.app.ApplicationProvider
import com.zenrador.digitalpayments.sdk.contacts.ContactBridge
import com.zenrador.digitalpayments.sdk.contacts.PickContactActivity
import com.zenrador.digitalpayments.sdk.core.BridgeRequest
import com.zenrador.digitalpayments.sdk.core.NavigationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ContactBridgeTest {

    /** The device's contacts: one person with one phone number and no e-mail or photo. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers three lookups, and anything else gets an empty cursor. Phone rows match on
         * Phone.CONTENT_URI with first argument "7". The picked contact matches on path
         * "/contacts/7". The contacts table with argument "7" gives the display name. Columns
         * follow the caller's projection, so any column missing from the row map comes back null.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // A query without a projection throws here on the !! operator.
            val cursor = MatrixCursor(projection!!)
            val row = when {
                // Only a first selection argument of "7" yields the phone row.
                uri == Phone.CONTENT_URI && args?.get(0) == "7" ->
                    mapOf(Phone.CONTACT_ID to "7", Phone.NUMBER to "650-555-0100", Phone.TYPE to "${Phone.TYPE_MOBILE}")
                // Matched on path because the picked URI is the contacts content URI with "7"
                // appended.
                uri.path == "/contacts/7" -> mapOf(ContactsContract.Contacts._ID to "7")
                uri == ContactsContract.Contacts.CONTENT_URI && args?.get(0) == "7" ->
                    mapOf(ContactsContract.Contacts.DISPLAY_NAME to "Ann Lee")
                else -> null
            }
            // Values are ordered to match the projection.
            row?.let { r -> cursor.addRow(projection.map { r[it] }) }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun pickedContactComesBackAsJson() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The permission is granted up front, so the test covers the case where it is already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registers the provider under ContactsContract.AUTHORITY so that ContactsContract URIs
        // resolve to it.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val latch = CountDownLatch(1)
        var result: NavigationResult? = null
        val request = BridgeRequest("deviceContactBridge", "pickContact", "r1", "cb", null)

        // The callback stores the result and releases the latch, whichever thread it runs on.
        ContactBridge(true).handleRequest(request, { result = it; latch.countDown() }, app)

        // the user picks contact 7 in the system picker
        val started = shadowOf(app).nextStartedActivity
        // Creating the picker from the intent the bridge started makes it start the system pick
        // for a result.
        val picker = Robolectric.buildActivity(PickContactActivity::class.java, started).create().get()
        // The for-result intent is reused so receiveResult matches the picker's pending request.
        val pick = shadowOf(picker).nextStartedActivityForResult.intent
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")))
        // Runs the main-looper work that handles the result and calls back.
        shadowOf(Looper.getMainLooper()).idle()

        // Waits up to 5 seconds; on timeout await returns false and the assertion fails.
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertTrue(result!!.isSuccess)
        val contact = result!!.data.getJSONObject("contact")
        assertEquals("Ann Lee", contact.getString("name"))
        val phone = contact.getJSONArray("phones").getJSONObject(0)
        assertEquals("650-555-0100", phone.getString("number"))
        assertEquals("Mobile", phone.getString("type"))
    }
}
