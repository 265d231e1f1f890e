/*
 * Gives contact names to callers as text: queryAllContactsName sorts the names from ContactHelper,
 * joins them one per line and keeps the result. asyncQueryAllContactsName runs that query on its
 * own thread and tells the listener whether the text changed. The query methods are synchronized,
 * so concurrent queries run one at a time.
 */
package com.iflytek.cloud.util.contacts;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.util.ContactManager;

import java.util.Arrays;

/**
 * ContactManager over ContactHelper and the phone's providers. Names come as one text, one name a
 * line, sorted; changeFlag tells whether it differs from the previous query's.
 */
public class ContactManagerImpl extends ContactManager {
    private static ContactManagerImpl sManager = null;

    private ContactHelper mHelper;
    private ContactListener mListener;
    private String mLastNames = null;

    private ContactManagerImpl(Context context, ContactListener listener) {
        mHelper = new ContactHelper(context, new ContactAccessorImpl(context));
        mListener = listener;
    }

    public static synchronized ContactManager createManager(Context context, ContactListener listener) {
        // Each call builds a new instance that replaces the one getManager returns. The instance
        // keeps the application context.
        sManager = new ContactManagerImpl(context.getApplicationContext(), listener);
        return sManager;
    }

    /** null until createManager */
    public static synchronized ContactManagerImpl getManager() {
        return sManager;
    }

    @Override
    public void asyncQueryAllContactsName() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The previous text is read before querying. On the first query it is null, so the
                // change flag is true. The listener is called on this worker thread.
                String last = mLastNames;
                String names = queryAllContactsName();
                if (null != mListener) {
                    mListener.onContactQueryFinish(names, !names.equals(last));
                }
            }
        }, "ContactQuery").start();
    }

    @Override
    public synchronized String queryAllContactsName() {
        String[] names = mHelper.getAllContactNames();
        Arrays.sort(names);
        mLastNames = TextUtils.join("\n", names);
        return mLastNames;
    }

    public synchronized String queryContactNameByNumber(String number) {
        return mHelper.getContactNameByNumber(number);
    }
}
