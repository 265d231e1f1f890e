/*
 * Reads and writes the phone's contact data through one ContentResolver. Every read goes through
 * query(), which logs a provider exception and yields a null cursor, so each reader then returns
 * an empty map or list, or null, instead of throwing. Phone rows are grouped per display name by
 * queryPhoneSets, which both the LIKE lookup and the exact name lookup use, and hasContactNumber
 * builds on the exact one. insertNewContact writes a raw contact first, then links a name row and
 * a mobile number row to its id.
 */
package com.iflytek.cloud.util.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.util.contacts.entities.ContactItem;
import com.iflytek.cloud.util.contacts.entities.ContactSet;
import com.iflytek.cloud.util.contacts.interfaces.ContactAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * ContactAccessor over the phone's providers: ContactsContract for the account contacts, CallLog
 * and the SIM card's content://icc/adn (columns _id, name, number).
 */
public class ContactAccessorImpl implements ContactAccessor {
    private static final String TAG = "ContactAccessorImpl";
    private static final Uri SIM_URI = Uri.parse("content://icc/adn");
    /**
     * queryPhoneSets reads these by position: 0 is the display name, 1 the number, 2 the number
     * type.
     */
    private static final String[] PHONE_COLUMNS = {Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE};

    private ContentResolver mResolver;

    public ContactAccessorImpl(Context context) {
        mResolver = context.getContentResolver();
    }

    /** null when the provider is missing or refuses (no SIM, no permission) */
    private Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        try {
            return mResolver.query(uri, projection, selection, args, sort);
        } catch (Exception e) {
            // Any exception ends here, and callers treat the null as no rows.
            Log.w(TAG, "query " + uri + ": " + e);
            return null;
        }
    }

    @Override
    public HashMap<String, String> queryContactNames() {
        HashMap<String, String> names = new HashMap<String, String>();
        // Index 0 is the contact id and 1 the display name; contacts without a name are left out
        // of the map.
        Cursor c = query(Contacts.CONTENT_URI, new String[]{Contacts._ID, Contacts.DISPLAY_NAME}, null, null, null);
        if (null != c) {
            while (c.moveToNext()) {
                if (null != c.getString(1)) {
                    names.put(c.getString(0), c.getString(1));
                }
            }
            c.close();
        }
        return names;
    }

    @Override
    public List<ContactItem> querySIMContactInfo() {
        List<ContactItem> items = new ArrayList<ContactItem>();
        Cursor c = query(SIM_URI, null, null, null, null);
        if (null != c) {
            while (c.moveToNext()) {
                String name = c.getString(c.getColumnIndex("name"));
                // Entries without a name are skipped; the id and number are kept as the SIM gives
                // them.
                if (null != name) {
                    // SIM entries carry no number type
                    items.add(new ContactItem(c.getString(c.getColumnIndex("_id")), name,
                            c.getString(c.getColumnIndex("number")), null));
                }
            }
            c.close();
        }
        return items;
    }

    @Override
    public HashMap<String, String> queryContactInfo() {
        HashMap<String, String> infos = new HashMap<String, String>();
        Cursor c = query(Phone.CONTENT_URI, new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (null != c) {
            while (c.moveToNext()) {
                // Keyed by the phone row id, so a contact with two numbers gives two entries, e.g.
                // Ann with 123 and 456 gives "Ann#123" and "Ann#456" under different ids.
                infos.put(c.getString(0), c.getString(1) + "#" + c.getString(2));
            }
            c.close();
        }
        return infos;
    }

    @Override
    public String queryContactNameByNumber(String number) {
        String name = null;
        if (!TextUtils.isEmpty(number)) {
            // The number is encoded into one path segment so characters such as + or spaces reach
            // the lookup intact.
            Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            Cursor c = query(uri, new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (null != c) {
                // Only the first matching contact's name is returned.
                if (c.moveToFirst()) {
                    name = c.getString(0);
                }
                c.close();
            }
        }
        return name;
    }

    /** one set per name, numbers in provider order */
    private ArrayList<ContactSet> queryPhoneSets(String date, String selection, String arg) {
        // Insertion order keeps names in the order they first appear: rows (Ann,1), (Bob,2),
        // (Ann,3) give Ann with 1 and 3, then Bob with 2.
        LinkedHashMap<String, ContactSet> sets = new LinkedHashMap<String, ContactSet>();
        Cursor c = query(Phone.CONTENT_URI, PHONE_COLUMNS, selection, new String[]{arg}, null);
        if (null != c) {
            while (c.moveToNext()) {
                String name = c.getString(0);
                ContactSet set = sets.get(name);
                if (null == set) {
                    set = new ContactSet(name, date);
                    set.setNumbers(new ArrayList<String>());
                    set.setNumberTypeHashMap(new HashMap<String, String>());
                    sets.put(name, set);
                }
                set.getNumbers().add(c.getString(1));
                // A number seen twice under one name is listed twice, while the type map keeps the
                // type from its last row.
                set.getNumberTypeHashMap().put(c.getString(1), c.getString(2));
            }
            c.close();
        }
        return new ArrayList<ContactSet>(sets.values());
    }

    @Override
    public ArrayList<ContactSet> fuzzyQueryContactSets(String date, String name) {
        // The name is wrapped in % on both sides, so "an" matches "Ann" and "Dan"; any % or _
        // inside name also acts as a wildcard.
        return queryPhoneSets(date, Phone.DISPLAY_NAME + " LIKE ?", "%" + name + "%");
    }

    @Override
    public ContactSet queryContactSet(String date, String name) {
        ArrayList<ContactSet> sets = queryPhoneSets(date, Phone.DISPLAY_NAME + " = ?", name);
        // With an exact name every row shares one key, so there is at most one set.
        return sets.isEmpty() ? null : sets.get(0);
    }

    @Override
    public HashMap<String, String> queryCallLog(int size) {
        LinkedHashMap<String, String> calls = new LinkedHashMap<String, String>();
        Cursor c = query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.DATE, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME},
                null, null, CallLog.Calls.DATE + " DESC");
        if (null != c) {
            // Keys are call dates, so calls with the same date share one entry and the older row's
            // value replaces the newer one. Reading goes on until size distinct dates are held or
            // the rows run out, and a size of 0 or less reads nothing.
            while (calls.size() < size && c.moveToNext()) {
                String name = c.getString(2);
                // An empty or null cached name falls back to the number.
                calls.put(c.getString(0), TextUtils.isEmpty(name) ? c.getString(1) : name);
            }
            c.close();
        }
        return calls;
    }

    @Override
    public boolean hasContactNumber(String name) {
        // True when at least one phone row has exactly this display name; the date plays no part
        // here, so null is passed.
        return null != queryContactSet(null, name);
    }

    @Override
    public byte[] queryContactPhotoDataByName(String name) {
        byte[] photo = null;
        Cursor c = query(Data.CONTENT_URI, new String[]{Photo.PHOTO},
                Data.DISPLAY_NAME + " = ? AND " + Data.MIMETYPE + " = ?",
                new String[]{name, Photo.CONTENT_ITEM_TYPE}, null);
        if (null != c) {
            // Stops at the first row with a non-null photo blob.
            while (null == photo && c.moveToNext()) {
                photo = c.getBlob(0);
            }
            c.close();
        }
        return photo;
    }

    @Override
    public void insertNewContact(String name, String number) {
        ContentValues values = new ContentValues();
        // A null account type and name make a raw contact that is not tied to any account.
        values.putNull(RawContacts.ACCOUNT_TYPE);
        values.putNull(RawContacts.ACCOUNT_NAME);
        // The new raw contact's id is taken from the returned URI and links both data rows below
        // to it.
        long rawId = ContentUris.parseId(mResolver.insert(RawContacts.CONTENT_URI, values));

        values.clear();
        values.put(Data.RAW_CONTACT_ID, rawId);
        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.DISPLAY_NAME, name);
        mResolver.insert(Data.CONTENT_URI, values);

        values.clear();
        values.put(Data.RAW_CONTACT_ID, rawId);
        values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        values.put(Phone.NUMBER, number);
        // The number is always stored with the mobile type.
        values.put(Phone.TYPE, Phone.TYPE_MOBILE);
        mResolver.insert(Data.CONTENT_URI, values);
    }
}
