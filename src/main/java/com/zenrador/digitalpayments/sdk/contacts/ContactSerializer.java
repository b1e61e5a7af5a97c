/*
 * Reads contacts from the Android contacts provider and turns them into JSON objects carrying an
 * id, an HTML-encoded name, phones, emails and an optional Base64 photo. There are two paths.
 * getContact resolves one content URI to a contact id and hands it to buildContact, which runs
 * separate queries through getDisplayName, getPhones, getEmails and getContactPhoto. getContacts
 * walks all contact rows, fills per-contact maps through collectPhones and collectEmails, and
 * keeps only entries that hasContactInfo accepts. Phone and email values pass isValidPhone and
 * isValidEmail before they are emitted, and each method opens and closes its own cursor, so no
 * cursor is shared between calls.
 */
package com.zenrador.digitalpayments.sdk.contacts;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.zenrador.digitalpayments.sdk.core.BridgeException;
import com.zenrador.digitalpayments.sdk.core.JsonUtils;
import com.zenrador.digitalpayments.sdk.core.ParamParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactSerializer {
    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}");

    /**
     * Base URI for the id and name lookup in getDisplayName and for building the photo URI in
     * getContactPhoto.
     */
    public final Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
    /**
     * hasContactInfo reads phones and emails through these keys, while getContacts writes the
     * literal strings "phones" and "emails", so these values must stay equal to those literals or
     * every listed contact would be dropped.
     */
    public final String phonesKey;
    public final String emailsKey;

    public ContactSerializer() {
        phonesKey = "phones";
        emailsKey = "emails";
    }

    /**
     * Expects a URI that points at a single contact, and reads only the _ID of its first row. If
     * the query returns nothing, contactId stays null and buildContact is still called with it.
     */
    public JSONObject getContact(Uri contentUri, Context context) throws BridgeException {
        Cursor cursor = null;
        String contactId = null;
        try {
            cursor = context.getContentResolver()
                    .query(contentUri, new String[]{ContactsContract.Contacts._ID},
                            null, null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                if (columnIndex > -1) {
                    contactId = cursor.getString(columnIndex);
                }
            }
        } finally {
            // The cursor is closed before buildContact runs, so its own queries never hold this
            // one open.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The contact is wrapped under a "contact" key, matching the "contacts" wrapper that
        // getContacts uses for its list.
        JSONObject result = new JSONObject();
        JsonUtils.put(result, "contact", buildContact(contactId, context));
        return result;
    }

    /**
     * Each field comes from its own provider query keyed by contactId. The phone and email keys
     * are added only when their query returned at least one row, so a contact with rows but no
     * valid values gets an empty array rather than no key.
     */
    public final JSONObject buildContact(String contactId,
                                         Context context) throws BridgeException {
        JSONObject contact = new JSONObject();
        JsonUtils.put(contact, "id", contactId);
        String name = getDisplayName(contactId, context);
        JsonUtils.put(contact, "name", name);

        JSONArray phones = getPhones(contactId, context);
        if (phones != null) {
            JsonUtils.put(contact, phonesKey, phones);
        }
        JSONArray emails = getEmails(contactId, context);
        if (emails != null) {
            JsonUtils.put(contact, emailsKey, emails);
        }
        String photo = getContactPhoto(contactId, context);
        if (photo != null) {
            JsonUtils.put(contact, "photo", photo);
        }
        return contact;
    }

    /**
     * Decodes the image behind photoUri and re-encodes it. An unreadable or absent URI yields
     * null, which callers treat as no photo.
     */
    public final String loadPhotoFromUri(Context context, String photoUri) throws BridgeException {
        String result = null;
        Bitmap selectedImage = null;

        try {
            if (photoUri != null) {
                selectedImage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(photoUri));
            }
        } catch (IOException e) {
            // an unreadable photo is treated as no photo
        }

        if (selectedImage != null) {
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            // Recompressing as JPEG at quality 95 gives every photo one format before encoding,
            // whatever the source image type.
            selectedImage.compress(Bitmap.CompressFormat.JPEG, 95, blob);
            // NO_WRAP keeps the Base64 text on one line with no inserted newlines, so it can sit
            // in a JSON string as is.
            result = Base64.encodeToString(blob.toByteArray(), Base64.NO_WRAP);
        }
        return result;
    }

    /**
     * limit and photoFlag arrive as strings and are parsed by ParamParser. Rows are read in
     * provider order, and the limit counts only contacts kept in the output.
     */
    public JSONObject getContacts(Context context, String limit, String photoFlag) throws BridgeException {
        JSONObject result = new JSONObject();
        JSONArray contactList = new JSONArray();

        // The projection order is relied on below: index 0 is _ID, 1 is DISPLAY_NAME and 2 is
        // PHOTO_URI.
        String[] projectionFields = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_URI};
        Cursor cursor = null;
        try {
            Integer limitInt = ParamParser.parseInteger(limit);
            boolean loadPhotos = ParamParser.parseBoolean(photoFlag);
            cursor = context.getContentResolver()
                    .query(ContactsContract.Contacts.CONTENT_URI, projectionFields, null, null, null);
            // The limit is checked against contactList, which grows only when hasContactInfo
            // passes. With a limit of 10, rows without a name or without valid phones and emails
            // are skipped and do not count, so more than 10 rows may be read to collect 10
            // entries.
            while (cursor != null && cursor.moveToNext() && contactList.length() < limitInt.intValue()) {
                long contactId = cursor.getLong(0);
                String contactName = cursor.getString(1);
                String photoUri = cursor.getString(2);
                String photoStr = null;
                // Photos are decoded only when requested, because each one means loading and
                // recompressing a full bitmap.
                if (loadPhotos) {
                    photoStr = loadPhotoFromUri(context, photoUri);
                }
                // Fresh maps are made for every row, so each holds at most this one contact's id.
                // A get that returns null means no valid phone or email was found.
                Map<Long, List<LabeledNumber>> contactNumberMap = new HashMap<>();
                Map<Long, List<String>> contactEmailsMap = new HashMap<>();
                collectPhones(context, contactNumberMap, contactId);
                List<LabeledNumber> numbers = contactNumberMap.get(contactId);
                collectEmails(context, contactEmailsMap, contactId);
                List<String> emails = contactEmailsMap.get(contactId);
                JSONObject contact = new JSONObject();
                JsonUtils.put(contact, "id", contactId);

                // For example, "A & B" is stored as "A &amp; B".
                String encodedName = contactName != null ? TextUtils.htmlEncode(contactName) : contactName;
                JsonUtils.put(contact, "name", encodedName);
                if (numbers != null) {
                    JSONArray ph = new JSONArray();
                    for (LabeledNumber number : numbers) {
                        JSONObject phone = new JSONObject();
                        JsonUtils.put(phone, "type", number.type);
                        JsonUtils.put(phone, "number", number.number);
                        ph.put(phone);
                    }
                    JsonUtils.put(contact, "phones", ph);
                }
                if (emails != null) {
                    JSONArray em = new JSONArray();
                    for (String email : emails) {
                        JSONObject emailObject = new JSONObject();
                        JsonUtils.put(emailObject, "address", email);
                        em.put(emailObject);
                    }
                    JsonUtils.put(contact, "emails", em);
                }

                if (photoStr != null) {
                    JsonUtils.put(contact, "photo", photoStr);
                }

                // Entries without a name, or with neither phones nor emails, are left out of the
                // list.
                if (hasContactInfo(contact)) {
                    contactList.put(contact);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        JsonUtils.put(result, "contacts", contactList);
        return result;
    }

    /**
     * Appends every email row for contactId that passes isValidEmail to the list stored under
     * contactId, creating that list on first use. Duplicates are included.
     */
    public final void collectEmails(Context context, Map<Long, List<String>> contactEmailsMap, Long contactId) throws BridgeException {
        Cursor emailCursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.DATA},
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                new String[]{String.valueOf(contactId)},
                null);
        if (emailCursor != null) {
            try {
                // The column count check guards the read of index 1, the DATA column, in the
                // projection.
                while (emailCursor.moveToNext() && emailCursor.getColumnCount() > 1) {
                    // A null DATA value stays an empty string, which the pattern rejects, so such
                    // rows are skipped.
                    String email = "";
                    if (!emailCursor.isNull(1)) {
                        email = TextUtils.htmlEncode(emailCursor.getString(1));
                    }
                    if (isValidEmail(email)) {
                        boolean foundContactId;
                        List<String> emails;
                        if (contactEmailsMap.containsKey(contactId)) {
                            foundContactId = true;
                            emails = contactEmailsMap.get(contactId);
                        }
                        else {
                            foundContactId = false;
                            emails = new ArrayList<String>();
                        }
                        if (!foundContactId) {
                            contactEmailsMap.put(contactId, emails);
                        }
                        if (emails != null) {
                            emails.add(email);
                        }
                    }
                }
            }
            finally {
                emailCursor.close();
            }
        }
    }

    /**
     * Returns null when the provider has no email rows for the contact. Otherwise it returns an
     * array, which may be empty if no address passes validation.
     */
    public final JSONArray getEmails(String contactId, Context context) throws BridgeException {
        String[] project = new String[]{
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.CommonDataKinds.Email.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, project,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                            new String[]{contactId}, null);

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                JSONArray contactEmails = new JSONArray();
                do {
                    JSONObject address = new JSONObject();
                    int emailColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                    if (emailColumnIndex > -1) {
                        if (cursor.getString(emailColumnIndex) != null) {
                            // Addresses are HTML-encoded before validation, so the pattern is
                            // applied to the encoded text.
                            String encodedAddress = TextUtils.htmlEncode(cursor.getString(emailColumnIndex));
                            if (isValidEmail(encodedAddress)) {
                                JsonUtils.put(address, "address", encodedAddress);
                                contactEmails.put(address);
                            }
                        }
                    }
                } while (cursor.moveToNext());
                return contactEmails;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns the first matching row's display name, HTML-encoded, or null if there is no row or
     * the name is null.
     */
    public final String getDisplayName(String contactId,
                                       Context context) {
        String[] project = new String[]{ContactsContract.Contacts.DISPLAY_NAME};
        Cursor cursor = null;
        String displayName = null;
        try {
            cursor = context.getContentResolver()
                    .query(contactsUri, project, ContactsContract.Contacts._ID + " = ?",
                            new String[]{contactId}, null);

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int nameColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                if (nameColumnIndex > -1) {
                    displayName = cursor.getString(nameColumnIndex);
                    if (displayName != null) {
                        displayName = TextUtils.htmlEncode(displayName);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return displayName;
    }

    /**
     * Appends valid numbers for contactId to the list keyed by the CONTACT_ID column value,
     * reading columns by projection index: 0 id, 1 number, 2 type.
     */
    public final void collectPhones(Context context, Map<Long, List<LabeledNumber>> contactNumberMap, Long contactId) throws BridgeException {
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.TYPE},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{String.valueOf(contactId)},
                null);

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long contactIdColumn = cursor.getLong(0);
                    String cursorNumber = cursor.getString(1);
                    if (isValidPhone(cursorNumber)) {
                        CharSequence labelName;
                        try {
                            // The TYPE column holds an integer code that getTypeLabel maps to a
                            // localized label. A null or non-numeric value makes parseInt throw,
                            // which yields the label "Custom".
                            labelName = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(),
                                    Integer.parseInt(cursor.getString(2)),
                                    "");
                        } catch (Exception e) {
                            labelName = "Custom";
                        }
                        // numbers that differ only in formatting are added once
                        boolean numberExists = false;
                        List<LabeledNumber> numbers;
                        if (contactNumberMap.containsKey(contactIdColumn)) {
                            numbers = contactNumberMap.get(contactIdColumn);
                            if (numbers != null) {
                                for (LabeledNumber number : numbers) {
                                    // Only digits are compared, so "(555) 123-4567" and
                                    // "555-123-4567" both reduce to 5551234567 and the second one
                                    // is not added.
                                    if (number.number.replaceAll("[^0-9]", "").equals(cursorNumber.replaceAll("[^0-9]", ""))) {
                                        numberExists = true;
                                    }
                                }
                            }
                        }
                        else {
                            numbers = new ArrayList<LabeledNumber>();
                            contactNumberMap.put(contactIdColumn, numbers);
                        }
                        if (!numberExists && numbers != null) {
                            numbers.add(new LabeledNumber(cursorNumber, labelName.toString()));
                        }
                    }
                }
            }
            finally {
                cursor.close();
            }
        }
    }

    /**
     * Returns null when there are no phone rows. Otherwise it returns an array of valid numbers,
     * each with a type label when one could be resolved. Unlike collectPhones, this method does
     * not drop repeated numbers.
     */
    public final JSONArray getPhones(String contactId,
                                     Context context) throws BridgeException {
        String[] project = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, project,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId}, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                JSONArray contactPhones = new JSONArray();
                do {
                    JSONObject phone = new JSONObject();
                    int phoneColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    if (phoneColumnIndex > -1) {
                        if (cursor.getString(phoneColumnIndex) != null) {
                            String number = cursor.getString(phoneColumnIndex);
                            if (isValidPhone(number)) {
                                CharSequence labelName = null;
                                try {
                                    int labelIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                                    if (labelIndex > -1) {
                                        labelName = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(),
                                                Integer.parseInt(cursor.getString(labelIndex)),
                                                "");
                                    }
                                } catch (Exception e) {
                                    labelName = "Custom";
                                }
                                if (labelName != null) {
                                    JsonUtils.put(phone, "type", labelName);
                                }
                                JsonUtils.put(phone, "number", number);
                                contactPhones.put(phone);
                            }
                        }
                    }
                } while (cursor.moveToNext());
                return contactPhones;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads the stored photo blob from the contact's photo directory and Base64-encodes the raw
     * bytes without re-compressing them. Returns null when there is no row or no blob.
     */
    public final String getContactPhoto(String contactId, Context context) {
        // The photo URI is built from the numeric id, so contactId must parse as a long.
        Uri contactUri = ContentUris.withAppendedId(contactsUri,
                Long.parseLong(contactId));
        Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        Cursor cursor = null;
        String photo = null;
        try {
            cursor = context.getContentResolver()
                    .query(photoUri, new String[]{ContactsContract.Contacts.Photo.PHOTO},
                            null, null, null);

            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(0);
                if (data != null) {
                    photo = Base64.encodeToString(data, Base64.NO_WRAP);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photo;
    }

    /**
     * Accepts a contact only when it has a "name" value and either a non-empty phones array or,
     * failing that, a non-empty emails array.
     */
    public final boolean hasContactInfo(JSONObject contact) {
        boolean hasInfo = false;
        try {
            if (contact != null) {
                // getString throws JSONException when "name" is absent, and that exception is
                // caught below and yields false.
                String displayName = contact.getString("name");
                if (displayName != null) {
                    JSONArray phones = contact.optJSONArray(phonesKey);
                    if (phones != null && phones.length() > 0) {
                        hasInfo = true;
                    } else {
                        JSONArray emails = contact.optJSONArray(emailsKey);
                        if (emails != null && emails.length() > 0) {
                            hasInfo = true;
                        }
                    }
                }
            }
        } catch (JSONException exception) {
            // a contact without a name has no usable info
        }
        return hasInfo;
    }

    public final boolean isValidEmail(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * Counts only digits, so punctuation and spaces are ignored. "+1 (555) 123-4567" gives 11
     * digits and passes, while "+44 20 7946 0958" gives 12 digits and is rejected.
     */
    public final boolean isValidPhone(String phone) {
        if (phone != null) {
            String number = phone.replaceAll("[^0-9]", "");
            if (number.length() >= 7 && number.length() <= 11) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds a raw phone number as stored by the provider, together with its resolved type label.
     * getContacts emits it as {"type", "number"}.
     */
    public class LabeledNumber {
        public String number;
        public String type;

        public LabeledNumber(String number, String type) {
            this.number = number;
            this.type = type;
        }
    }
}
