/*
 * Holds one phone entry as plain strings set once in the constructor; the SIM reader in
 * ContactAccessorImpl passes a null number type.
 */
package com.iflytek.cloud.util.contacts.entities;

/**
 * 一个联系人号码: 联系人id、姓名、号码及号码类型
 */
public class ContactItem {
    private String mContactId;
    private String mContactName;
    private String mPhoneNumber;
    private String mNumberType;

    public ContactItem(String contactId, String contactName, String phoneNumber, String numberType) {
        mContactId = contactId;
        mContactName = contactName;
        mPhoneNumber = phoneNumber;
        mNumberType = numberType;
    }

    public String getContactId() {
        return mContactId;
    }

    public String getContactName() {
        return mContactName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getNumberType() {
        return mNumberType;
    }
}
