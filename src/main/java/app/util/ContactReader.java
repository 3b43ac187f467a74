/*
 * Lists every phone number in the contacts provider with its contact's name, reading once through
 * a cursor that try-with-resources closes.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.xb.topnews.net.bean.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone contacts (needs READ_CONTACTS).
 */
public final class ContactReader {
    private ContactReader() {
    }

    /**
     * Every phone number in the contacts provider with its contact's name, sorted by name.
     */
    public static List<Contact> readContacts(Context context) {
        List<Contact> contacts = new ArrayList<>();
        // A contact with two numbers gives two entries. Without READ_CONTACTS the query throws
        // SecurityException.
        try (Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is the name and column 1 the number, in the projection's order.
                contacts.add(new Contact(cursor.getString(0), cursor.getString(1)));
            }
        }
        return contacts;
    }
}
