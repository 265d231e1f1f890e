// Stands in for the phone's own content providers, which Robolectric lacks: contacts
// (com.android.contacts: raw_contacts, data, data/phones, contacts, phone_lookup), call log
// (call_log/calls) and SIM card (icc/adn). One in-memory SQLite database per registered authority;
// column names follow ContactsContract and CallLog. Register with
// Robolectric.setupContentProvider(PhoneProviders.class, authority).
package phoneproviders;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

public class PhoneProviders extends ContentProvider {
    private static final String NAME = "vnd.android.cursor.item/name";
    private static final String PHONE = "vnd.android.cursor.item/phone_v2";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT, data2 TEXT, data15 BLOB)");
        // Each raw contact becomes its own contact with the same _id, unlike the real contacts
        // provider, which aggregates raw contacts into contacts that have their own ids.
        db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id,"
                + " (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + NAME + "') AS display_name,"
                + " EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + PHONE + "') AS has_phone_number"
                + " FROM raw_contacts r");
        db.execSQL("CREATE VIEW view_data AS SELECT d.*, d.raw_contact_id AS contact_id, c.display_name AS display_name"
                + " FROM data d JOIN contacts c ON c._id = d.raw_contact_id");
        db.execSQL("CREATE VIEW phones AS SELECT * FROM view_data WHERE mimetype = '" + PHONE + "'");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, number TEXT, name TEXT,"
                + " type INTEGER, duration INTEGER)");
        db.execSQL("CREATE TABLE adn (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT)");
        return true;
    }

    /** what a path reads: data/phones and data through the views that add the contact's name */
    private static String view(Uri uri) {
        String path = uri.getPath();
        return path.startsWith("/data/phones") ? "phones" : path.startsWith("/data") ? "view_data" : table(uri);
    }

    /** what a path writes: raw_contacts, data, calls, adn */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if ("phone_lookup".equals(uri.getPathSegments().get(0))) {
            String number = uri.getLastPathSegment();
            String[] columns = projection != null ? projection : new String[] {"_id", "display_name", "number"};
            MatrixCursor result = new MatrixCursor(columns);
            Cursor c = db.rawQuery("SELECT contact_id, display_name, data1 FROM phones", null);
            while (c.moveToNext()) {
                if (PhoneNumberUtils.compare(number, c.getString(2))) {
                    Object[] row = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        row[i] = "display_name".equals(columns[i]) ? c.getString(1)
                                : "number".equals(columns[i]) ? c.getString(2) : c.getLong(0);
                    }
                    result.addRow(row);
                }
            }
            c.close();
            return result;
        }
        return db.query(view(uri), projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), "_id", values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Rows are removed outright, whereas the real contacts provider only marks a raw contact
        // as deleted unless the caller is a sync adapter.
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gives null here, unlike the real contacts and call log providers, which return
        // MIME types for the URIs they serve.
        return null;
    }
}
