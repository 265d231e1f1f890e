/*
 * Builds name, info and number lookups over contacts that a ContactAccessor supplies from an
 * account store and the SIM, and turns names, numbers and call-log entries into ContactSet
 * results. getAllContactNames rebuilds the shared caches, mContactNameHashMap, mSimContactAddress,
 * mSpecCharHashMap and mSimContactCache. Later lookups fall back to those SIM caches when the
 * accessor finds nothing, so they see only what the latest getAllContactNames call loaded.
 * queryCallLog fills mCallLogHashMap, which queryCallLogContactSets then reads.
 */
package com.iflytek.cloud.util.contacts;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import com.iflytek.cloud.util.contacts.entities.ContactItem;
import com.iflytek.cloud.util.contacts.entities.ContactSet;
import com.iflytek.cloud.util.contacts.interfaces.ContactAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ContactHelper {
    private static final String UNKNOWN_CONTACT = "未知联系人";
    /**
     * Deduplicated names from the last getAllContactNames call, in no set order; null after
     * clearAllCache and before the first load.
     */
    private String[] mContactNames = null;
    private String[] mContactInfos = null;
    /**
     * Maps a tagged id to a contact name: account ids get a "p" suffix and SIM ids an "s" suffix,
     * so equal raw ids from the two sources do not collide.
     */
    private HashMap<String, String> mContactNameHashMap = new HashMap<String, String>();
    /**
     * Maps SIM ids with the "s" suffix to their phone numbers; getContactIdByNumber scans this
     * map.
     */
    private HashMap<String, String> mSimContactAddress = new HashMap<String, String>();
    private List<ContactItem> mSimContactCache = new ArrayList<ContactItem>();
    private HashMap<String, String> mCallLogHashMap = new HashMap<String, String>();
    /**
     * Maps a name with each NUL character replaced by a space back to the stored name, so a caller
     * passing the space form still finds the contact.
     */
    private HashMap<String, String> mSpecCharHashMap = new HashMap<String, String>();

    protected Context mContext;
    /**
     * Stays null when the one-argument constructor is used; queryCallLog checks for that, while
     * the other accessor-backed methods call it directly.
     */
    private ContactAccessor mAccessor;

    public ContactHelper(Context context) {
        mContext = context;
    }

    public ContactHelper(Context context, ContactAccessor accessor) {
        mAccessor = accessor;
        mContext = context;
    }

    /**
     * Looks up the cached contact id for a number: exact matches first, then
     * PhoneNumberUtils.compare matches; ids ending in "p" are preferred.
     */
    private String getContactIdByNumber(String number) {
        String ret_id = null;
        String tmp_id = null;

        if (null != number) {
            Set<String> ids = mSimContactAddress.keySet();
            for (String id : ids) {
                if (number.equals(mSimContactAddress.get(id))) {
                    if (id.endsWith("p")) {
                        ret_id = id;
                        break;
                    }

                    tmp_id = id;
                }
            }

            // A non-"p" exact match wins here, and the second pass runs only when the first found
            // nothing at all. With several non-"p" matches, the last one visited in HashMap order
            // is returned.
            if (null != tmp_id && null == ret_id) {
                return tmp_id;
            }

            if (null == ret_id && null == tmp_id) {
                for (String id : ids) {
                    // PhoneNumberUtils.compare matches numbers that differ only in formatting or
                    // prefix, so a stored "+86 138..." can match a bare "138...".
                    if (PhoneNumberUtils.compare(mSimContactAddress.get(id), number)) {
                        if (id.endsWith("p")) {
                            ret_id = id;
                            break;
                        }

                        tmp_id = id;
                    }
                }

                if (null != tmp_id && null == ret_id) {
                    return tmp_id;
                }
            }
        }

        return ret_id;
    }

    public String[] getContactNameCache() {
        return mContactNames;
    }

    public String[] getAllContactNames() {

        // Clearing first keeps repeated calls from piling up stale SIM items and ids from an
        // earlier load.
        clearAllCache();

        List<String> nameList = new ArrayList<String>();

        // query Account Contact First
        HashMap<String, String> nameHashMap = mAccessor.queryContactNames();
        List<ContactItem> simItemList = mAccessor.querySIMContactInfo();

        Iterator<String> iterator = nameHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            String name = nameHashMap.get(id);

            mContactNameHashMap.put((id + "p"), name);

            nameList.add(name);

            // For example, "Ann\0Lee" is listed under its stored form and also recorded as "Ann
            // Lee" -> "Ann\0Lee" for queryContactSetByNames.
            if (name.contains("\0")) {
                String tmpName = name.replace("\0", " ");
                mSpecCharHashMap.put(tmpName, name);
            }

        }

        for (ContactItem item : simItemList) {
            String id = item.getContactId();
            String number = item.getPhoneNumber();
            String name = item.getContactName();

            mSimContactAddress.put((id + "s"), number);
            mContactNameHashMap.put((id + "s"), name);

            nameList.add(name);

            if (name.contains("\0")) {
                String tmpName = name.replace("\0", " ");
                mSpecCharHashMap.put(tmpName, name);
            }

            mSimContactCache.add(item);
        }

        // 去除多余元素
        Set<String> tmpSet = new HashSet<String>(nameList);
        mContactNames = tmpSet.toArray(new String[tmpSet.size()]);

        return mContactNames;
    }

    /**
     * Unlike getAllContactNames, this does not clear or update the name caches; it only rebuilds
     * mContactInfos.
     */
    public String[] getAllContactInfo() {
        List<String> infoList = new ArrayList<String>();

        // query Account Contact First
        HashMap<String, String> infoHashMap = mAccessor.queryContactInfo();
        List<ContactItem> simItemList = mAccessor.querySIMContactInfo();

        Iterator<String> iterator = infoHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            String info = infoHashMap.get(id);
            infoList.add(info);
        }

        for (ContactItem item : simItemList) {
            String number = item.getPhoneNumber();
            String name = item.getContactName();

            // SIM entries are joined as name#number, so "Ann" with "123" becomes "Ann#123".
            String sim_info = name + "#" + number;
            infoList.add(sim_info);
        }
        // 去除多余元素
        Set<String> tmpSet = new HashSet<String>(infoList);
        mContactInfos = tmpSet.toArray(new String[tmpSet.size()]);

        return mContactInfos;
    }

    public String getContactNameByNumber(String number) {

        String nameStr = null;

        if (number != null) {
            // The head-filtered number is used both for the accessor query and for the SIM
            // fallback; the SIM fallback runs only when the accessor returns null and SIM numbers
            // are cached.
            String s = PhoneNumberUtil.filterHeadNumber(number);
            nameStr = mAccessor.queryContactNameByNumber(s);
            if (nameStr == null && mSimContactAddress.size() > 0) {
                String id = getContactIdByNumber(s);

                if (id != null) {
                    nameStr = mContactNameHashMap.get(id);
                }
            }
        }

        return nameStr;
    }

    public ContactSet querySimContactSetByName(String name) {

        ContactSet set = null;

        List<ContactItem> tmpItemList = new ArrayList<ContactItem>();
        ArrayList<String> tmpList = new ArrayList<String>();
        HashMap<String, String> numberTypeHashMap = new HashMap<String, String>();

        if (name != null) {
            // Matches exact names in the SIM cache only, so getAllContactNames must have run for
            // this to find anything.
            for (ContactItem item : mSimContactCache) {
                if (item.getContactName().equals(name)) {
                    tmpList.add(item.getPhoneNumber());
                    // Keyed by number, so when two items share a number the later item's type
                    // replaces the earlier one.
                    numberTypeHashMap.put(item.getPhoneNumber(), item.getNumberType());
                }
            }

            if (tmpList.size() > 0) {
                set = new ContactSet(name, null);
                // Deduplicates numbers that appear on several SIM entries with the same name.
                ArrayList<String> numberList = new ArrayList<String>(new HashSet<String>(tmpList));
                set.setNumbers(numberList);
                set.setNumberTypeHashMap(numberTypeHashMap);
            }

        }

        return set;
    }

    /**
     * Each name may add several sets (fuzzy), one set, or none when nothing resolves, so the
     * result does not line up with nameList by index.
     */
    public ArrayList<ContactSet> queryContactSetByNames(boolean fuzzyFlag, List<String> nameList) {

        ArrayList<ContactSet> queryContactSets = new ArrayList<ContactSet>();

        if (nameList == null || nameList.size() <= 0) {
            return queryContactSets;
        }

        for (String name : nameList) {
            ContactSet set = null;
            ArrayList<ContactSet> tmpContactSets = new ArrayList<ContactSet>();
            ArrayList<String> numbers = new ArrayList<String>();
            // Turns a space form back into the stored name containing NUL characters before the
            // accessor query.
            if (mSpecCharHashMap.containsKey(name)) {
                name = mSpecCharHashMap.get(name);
            }
            if (fuzzyFlag) {
                tmpContactSets = mAccessor.fuzzyQueryContactSets(null, name);
            } else {

                set = mAccessor.queryContactSet(null, name);
            }

            if (set == null && tmpContactSets.size() == 0) {
                set = querySimContactSetByName(name);

                // A name that is numeric after head filtering is treated as a dialled number: it
                // becomes an UNKNOWN_CONTACT set holding the unfiltered text as its only number.
                if (set == null && name != null
                        && PhoneNumberUtil.isNumeric(PhoneNumberUtil.filterHeadNumber(name))) {
                    set = new ContactSet(UNKNOWN_CONTACT, null);
                    numbers.add(name);
                    set.setNumbers(numbers);
                }
                if (set != null) {
                    queryContactSets.add(set);
                }
            } else if (tmpContactSets.size() > 0) {
                queryContactSets.addAll(tmpContactSets);
            } else {
                queryContactSets.add(set);
            }

        }

        return queryContactSets;
    }

    /**
     * Each number gets its own single-number set, named or unknown. The name comes from the
     * manager returned by ContactManagerImpl.getManager(), not from mAccessor.
     */
    public List<ContactSet> getContactSetsByNumber(List<String> numberList) {
        List<ContactSet> contactSetList = new ArrayList<ContactSet>();
        ContactSet set = null;
        if (numberList == null || numberList.size() <= 0) {
            return contactSetList;
        }
        contactSetList = new ArrayList<ContactSet>();
        // Numbers are passed to the lookup as given, without the head filtering that
        // getContactNameByNumber applies.
        for (String number : numberList) {
            String name = ContactManagerImpl.getManager().queryContactNameByNumber(number);
            if (name != null) {
                set = new ContactSet(name, null);
            } else {
                set = new ContactSet(UNKNOWN_CONTACT, null);
            }

            ArrayList<String> tmpNumberList = new ArrayList<String>();
            tmpNumberList.add(number);
            set.setNumbers(tmpNumberList);

            contactSetList.add(set);
        }

        return contactSetList;
    }

    public boolean checkContactResult(List<ContactSet> contactSets) {
        return ((contactSets != null) && !(contactSets.size() == 0));
    }

    /**
     * Returns a new list holding only sets with at least one number; an empty or null input gives
     * an empty list.
     */
    public ArrayList<ContactSet> filterNoNumberContactSets(ArrayList<ContactSet> list) {

        ArrayList<ContactSet> tmpArrayList = new ArrayList<ContactSet>();

        if (list == null || list.size() <= 0) {
            return tmpArrayList;
        }

        for (ContactSet set : list) {
            if (!(set.getNumbers() == null || set.getNumbers().size() == 0)) {
                tmpArrayList.add(set);
            }
        }

        return tmpArrayList;
    }

    public void queryCallLog(int size) {

        // When mAccessor is null the map is only emptied, so queryCallLogContactSets then returns
        // an empty list.
        if (mCallLogHashMap != null && mCallLogHashMap.size() > 0) {
            mCallLogHashMap.clear();
        }
        if (mAccessor != null) {
            // Replaces the map rather than copying into it, so a map the accessor returns is held
            // directly.
            mCallLogHashMap = mAccessor.queryCallLog(size);
        }
    }

    public ArrayList<ContactSet> queryCallLogContactSets() {

        ArrayList<ContactSet> callLogContactSets = new ArrayList<ContactSet>();

        // Iterates over a shallow copy so the entries read here stay fixed even if queryCallLog
        // replaces the field meanwhile.
        HashMap<String, String> callLog = (HashMap<String, String>) mCallLogHashMap.clone();

        if (callLog != null && callLog.size() > 0) {
            Iterator<String> iterator = callLog.keySet().iterator();

            while (iterator.hasNext()) {
                ArrayList<String> numberList = new ArrayList<String>();
                String date = iterator.next();
                String name = callLog.get(date);
                ContactSet contactSet;

                // A value that is numeric after head filtering, such as an unsaved caller's
                // number, becomes an UNKNOWN_CONTACT set; any other value is looked up as a name,
                // first through the accessor and then in the SIM cache.
                if (PhoneNumberUtil.isNumeric(PhoneNumberUtil.filterHeadNumber(name))) {
                    // The map key is passed through as the set's second constructor argument, here
                    // and in the accessor query below.
                    contactSet = new ContactSet(UNKNOWN_CONTACT, date);
                    numberList.add(name);
                    contactSet.setNumbers(numberList);

                } else {
                    contactSet = mAccessor.queryContactSet(date, name);
                    if (contactSet == null) {
                        contactSet = querySimContactSetByName(name);
                    }
                }

                // Entries that resolve to no set are dropped rather than added as null.
                if (contactSet != null) {
                    callLogContactSets.add(contactSet);
                }
            }
        }
        return callLogContactSets;
    }

    public boolean hasPhoneNumber(String name) {

        boolean flag = false;

        if (name == null) {
            return flag;
        } else {
            // The SIM cache is scanned only when the accessor reports no number, and a SIM item
            // counts only if its number is non-null.
            if (mAccessor.hasContactNumber(name)) {
                flag = true;
            } else if (mSimContactCache.size() > 0) {

                for (ContactItem item : mSimContactCache) {
                    if (name.equals(item.getContactName())
                            && item.getPhoneNumber() != null) {
                        flag = true;

                        return flag;
                    }
                }
            }
        }

        return flag;
    }

    /**
     * Recreating the maps, rather than clearing them, leaves any map reference handed out earlier
     * unchanged. mContactInfos is not touched here.
     */
    private void clearAllCache() {
        mSimContactCache.clear();

        // The size checks skip recreating maps that are already empty.
        if (mSimContactAddress.size() > 0) {
            mSimContactAddress = null;
            mSimContactAddress = new HashMap<String, String>();
        }

        if (mSpecCharHashMap.size() > 0) {
            mSpecCharHashMap = null;
            mSpecCharHashMap = new HashMap<String, String>();
        }

        if (mContactNameHashMap.size() > 0) {

            mContactNameHashMap = null;
            mContactNameHashMap = new HashMap<String, String>();
        }

        if (null != mContactNames && mContactNames.length > 0) {
            mContactNames = null;
        }

    }

    public byte[] queryContactPhotoData(String name) {
        // A null name returns null without reaching the accessor.
        if (null == name) {
            return null;
        }

        return mAccessor.queryContactPhotoDataByName(name);
    }

    /**
     * Only writes through the accessor; the caches and mContactNames pick up the new contact only
     * after getAllContactNames runs again.
     */
    public void insertContact(String name, String number) {
        mAccessor.insertNewContact(name, number);
    }
}
