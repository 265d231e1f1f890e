/*
 * Groups the numbers found under one display name. The number list and the number-to-type map stay
 * null until their setters are called, and queryPhoneSets calls both before adding any number.
 */
package com.iflytek.cloud.util.contacts.entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个姓名的全部号码; date为通话记录的时间, 其它查询为null
 */
public class ContactSet {
    private String mName;
    private String mDate;
    private ArrayList<String> mNumbers = null;
    private HashMap<String, String> mNumberTypeHashMap = null;

    public ContactSet(String name, String date) {
        mName = name;
        mDate = date;
    }

    public String getName() {
        return mName;
    }

    public String getDate() {
        return mDate;
    }

    /**
     * Returns the live list, so callers such as queryPhoneSets add to it directly; it may hold one
     * number more than once.
     */
    public List<String> getNumbers() {
        return mNumbers;
    }

    public void setNumbers(ArrayList<String> numbers) {
        mNumbers = numbers;
    }

    /** 号码 -> 号码类型 */
    public HashMap<String, String> getNumberTypeHashMap() {
        return mNumberTypeHashMap;
    }

    public void setNumberTypeHashMap(HashMap<String, String> numberTypeHashMap) {
        mNumberTypeHashMap = numberTypeHashMap;
    }
}
