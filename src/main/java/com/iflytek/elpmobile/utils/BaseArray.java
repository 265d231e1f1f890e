package com.iflytek.elpmobile.utils;

/**
 * Growable array of objects kept in insertion order; items are matched by identity.
 */
public class BaseArray {
    /**
     * Starts with room for 4 items and doubles when full: 4, 8, 16.
     */
    protected Object[] mHandlers = new Object[4];
    protected int mHandlerCount = 0;

    /**
     * Inserts the item at index, shifting later items up; index == getCount() appends.
     */
    public void addInArray(Object item, int index) {
        if (mHandlerCount == mHandlers.length) {
            Object[] grown = new Object[mHandlers.length * 2];
            System.arraycopy(mHandlers, 0, grown, 0, mHandlerCount);
            mHandlers = grown;
        }
        // index must lie in 0..getCount(); any other value makes arraycopy throw.
        System.arraycopy(mHandlers, index, mHandlers, index + 1, mHandlerCount - index);
        mHandlers[index] = item;
        mHandlerCount++;
    }

    /**
     * Returns the index of this very object, or -1 when it is not held.
     */
    public int indexOfChild(Object item) {
        for (int i = 0; i < mHandlerCount; i++) {
            if (mHandlers[i] == item) {
                return i;
            }
        }
        return -1;
    }

    public void removeFromArray(int index) {
        System.arraycopy(mHandlers, index + 1, mHandlers, index, mHandlerCount - index - 1);
        // Clears the vacated slot so the array keeps no reference to the removed item.
        mHandlers[--mHandlerCount] = null;
    }

    public int getCount() {
        return mHandlerCount;
    }

    public Object getItem(int index) {
        // Not checked against getCount(): an index past the count but within capacity returns
        // null.
        return mHandlers[index];
    }
}
