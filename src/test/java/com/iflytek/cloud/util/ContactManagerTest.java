/*
 * Tests contact listing and lookup against in-memory providers. setUp registers PhoneProviders for
 * the contacts, call-log and "icc" authorities. It then adds three phone contacts through
 * ContactHelper and two SIM rows straight through the resolver, which gives four distinct names.
 * The tests read that data through ContactManager's sync and async name listings and through
 * ContactHelper's lookups by number, name, call log and photo. They also check that SIM edits and
 * info listings leave the helper's caches consistent.
 */
package com.iflytek.cloud.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;

import com.iflytek.cloud.util.contacts.ContactAccessorImpl;
import com.iflytek.cloud.util.contacts.ContactHelper;
import com.iflytek.cloud.util.contacts.entities.ContactSet;
import com.iflytek.elpmobile.hwhelper.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import phoneproviders.PhoneProviders;

@RunWith(RobolectricTestRunner.class)
public class ContactManagerTest {
    /**
     * SIM contact table under the "icc" authority; its rows here carry only "name" and "number"
     * columns.
     */
    private static final Uri SIM = Uri.parse("content://icc/adn");
    private Context context;
    private ContentResolver resolver;
    private ContactHelper helper;

    @Before
    public void setUp() {
        // All three authorities must be registered before the inserts below, or the resolver would
        // have no provider to write to.
        Robolectric.setupContentProvider(PhoneProviders.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneProviders.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(PhoneProviders.class, "icc");
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        helper = new ContactHelper(context, new ContactAccessorImpl(context));
        // Two rows share the name 张三, so name listings show it once while lookups by that name
        // return both numbers.
        helper.insertContact("张三", "13800138000");
        helper.insertContact("张三", "13900139000");
        // Stored with a dash; the lookup at the end of the first test passes the digits alone.
        helper.insertContact("Li Si", "010-62345678");
        // SIM rows go straight to the provider, not through the helper.
        insert(SIM, "name", "王五", "number", "13700137000");
        insert(SIM, "name", "赵六", "number", "13600136000");
    }

    /**
     * Builds ContentValues from alternating key/value arguments. Byte arrays are kept as blobs and
     * anything else as its string form, so the int 1000 is stored as "1000". An odd argument count
     * throws at pairs[i + 1].
     */
    private void insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof byte[]) {
                values.put((String) pairs[i], (byte[]) pairs[i + 1]);
            } else {
                values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
            }
        }
        resolver.insert(uri, values);
    }

    @Test
    public void managerListsAllNamesAndLooksUpNumbers() {
        // One-element arrays let the anonymous listener hand results back to the test; changed
        // starts true, so the assertFalse below proves the callback set it.
        final String[] result = {null};
        final boolean[] changed = {true};
        ContactManager manager = ContactManager.createManager(context, new ContactManager.ContactListener() {
            @Override
            public void onContactQueryFinish(String infos, boolean changeFlag) {
                changed[0] = changeFlag;
                result[0] = infos;
            }
        });
        // The Latin name comes first, then the CJK names, with the duplicate 张三 listed once and no
        // trailing newline.
        assertEquals("Li Si\n张三\n王五\n赵六", manager.queryAllContactsName());
        manager.asyncQueryAllContactsName();
        // Waits for the listener; the async listing must match the sync one exactly.
        Loop.until(() -> result[0] != null);
        assertEquals("Li Si\n张三\n王五\n赵六", result[0]);
        assertFalse(changed[0]);

        // The second number has a country code and spaces, yet it still matches 13800138000;
        // results follow the order of the numbers given.
        List<ContactSet> sets = helper.getContactSetsByNumber(Arrays.asList("13700137000", "+86 138 0013 8000"));
        assertEquals("王五", sets.get(0).getName());
        assertEquals("张三", sets.get(1).getName());
        assertEquals("Li Si", helper.getContactNameByNumber("01062345678"));
    }

    @Test
    public void helperFindsNumbersCallsAndPhotos() {
        // With false the name must match whole, and both numbers of 张三 come back in insertion
        // order; with true the fragment "Si" is enough.
        ContactSet set = helper.queryContactSetByNames(false, Arrays.asList("张三")).get(0);
        assertEquals(Arrays.asList("13800138000", "13900139000"), set.getNumbers());
        assertEquals("Li Si", helper.queryContactSetByNames(true, Arrays.asList("Si")).get(0).getName());
        assertTrue(helper.hasPhoneNumber("张三"));

        // One call names a known contact; the other has no name and a number no contact holds.
        insert(CallLog.Calls.CONTENT_URI, "date", 1000, "number", "13800138000", "name", "张三");
        insert(CallLog.Calls.CONTENT_URI, "date", 2000, "number", "10086");
        // The call log is loaded first and the sets are read from it afterwards.
        helper.queryCallLog(10);
        List<ContactSet> calls = helper.queryCallLogContactSets();
        assertEquals(2, calls.size());
        // The sets are told apart by date because their order is not asserted. The known caller
        // carries both of 张三's numbers, and the unknown one gets the placeholder name and only its
        // own number.
        for (ContactSet call : calls) {
            if ("1000".equals(call.getDate())) {
                assertEquals("张三", call.getName());
                assertEquals(2, call.getNumbers().size());
            } else {
                assertEquals("2000", call.getDate());
                assertEquals("未知联系人", call.getName());
                assertEquals(Arrays.asList("10086"), call.getNumbers());
            }
        }

        // The test expects raw contact id 3 to be Li Si, the third contact setUp added; the photo
        // is stored as a blob through insert.
        insert(ContactsContract.Data.CONTENT_URI, "raw_contact_id", 3, "mimetype", Photo.CONTENT_ITEM_TYPE,
                Photo.PHOTO, new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, helper.queryContactPhotoData("Li Si"));
    }

    /** A SIM contact deleted or changed between two refreshes no longer matches. */
    @Test
    public void simRefreshKeepsEachSimContactOnce() {
        // The first listing fills the helper's caches before the SIM rows change, so the second
        // listing shows whether stale SIM entries survive.
        helper.getAllContactNames();
        resolver.delete(SIM, "name = ?", new String[] {"赵六"});
        ContentValues values = new ContentValues();
        values.put("number", "13500135000");
        resolver.update(SIM, values, "name = ?", new String[] {"王五"});
        String[] names = helper.getAllContactNames();
        Arrays.sort(names);

        // The deleted SIM name is gone and the edited one appears once, now with its new number.
        assertArrayEquals(new String[] {"Li Si", "张三", "王五"}, names);
        assertEquals(Arrays.asList("13500135000"), helper.querySimContactSetByName("王五").getNumbers());
        assertNull(helper.querySimContactSetByName("赵六"));
        assertFalse(helper.hasPhoneNumber("赵六"));
        assertTrue(helper.queryContactSetByNames(false, Arrays.asList("赵六")).isEmpty());
    }

    /** Listing the infos leaves the names and SIM numbers that listing the names cached. */
    @Test
    public void infoListingKeepsNameCaches() {
        // The name listing runs first; the info listing after it must keep both the name cache and
        // the SIM numbers used by the number lookup.
        String[] names = helper.getAllContactNames();
        helper.getAllContactInfo();

        assertArrayEquals(names, helper.getContactNameCache());
        assertEquals("王五", helper.getContactNameByNumber("13700137000"));
    }
}
