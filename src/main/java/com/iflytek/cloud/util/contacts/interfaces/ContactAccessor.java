/*
 * Declares the contact, SIM and call log reads and the single contact insert; ContactAccessorImpl
 * implements them over the phone's content providers.
 */
package com.iflytek.cloud.util.contacts.interfaces;

import com.iflytek.cloud.util.contacts.entities.ContactItem;
import com.iflytek.cloud.util.contacts.entities.ContactSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通讯录、SIM卡及通话记录的访问接口
 */
public interface ContactAccessor {
    /** 联系人id -> 姓名 */
    HashMap<String, String> queryContactNames();

    /**
     * In ContactAccessorImpl, only SIM rows with a name are returned, each with a null number
     * type.
     */
    List<ContactItem> querySIMContactInfo();

    /** 号码id -> "姓名#号码" */
    HashMap<String, String> queryContactInfo();

    /** 无此号码时返回null */
    String queryContactNameByNumber(String number);

    /** 姓名包含name的联系人, 每个姓名一个; 没有时为空列表 */
    ArrayList<ContactSet> fuzzyQueryContactSets(String date, String name);

    /** 姓名为name的联系人号码; 没有时返回null */
    ContactSet queryContactSet(String date, String name);

    /** 最近size个通话: 时间 -> 姓名(无姓名时为号码), 由近到远 */
    HashMap<String, String> queryCallLog(int size);

    /**
     * True when a contact with exactly this name has a phone number.
     */
    boolean hasContactNumber(String name);

    byte[] queryContactPhotoDataByName(String name);

    void insertNewContact(String name, String number);
}
