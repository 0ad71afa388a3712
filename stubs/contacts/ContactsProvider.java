/*
 * Stand-in for the phone's contacts provider (ContactsContract, authority com.android.contacts),
 * which the host has not. The start command and tests register it and add rows; it answers the
 * contacts and phone-number queries the app makes, with their selection.
 */
package contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class ContactsProvider extends ContentProvider {
    private static final List<String[]> ROWS = new ArrayList<>(); // id, name, phone

    public static synchronized void add(String name, String phone) {
        ROWS.add(new String[]{String.valueOf(ROWS.size() + 1), name, phone});
    }

    public static synchronized void clear() {
        ROWS.clear();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The real contacts provider applies the projection, selection and sort order; this stub
        // ignores all three, always returns fixed columns, and filters phones only by comparing
        // selectionArgs[0] with the contact id.
        if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] row : ROWS) {
                if (selectionArgs == null || row[0].equals(selectionArgs[0])) {
                    phones.addRow(new Object[]{row[0], row[2]});
                }
            }
            return phones;
        }
        MatrixCursor people = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
        for (String[] row : ROWS) {
            people.addRow(new Object[]{row[0], row[1], row[2].isEmpty() ? 0 : 1});
        }
        return people;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
