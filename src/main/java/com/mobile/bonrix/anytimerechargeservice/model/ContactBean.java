/*
 * A contact as a name and a phone number, both plain strings that stay null until set.
 */
package com.mobile.bonrix.anytimerechargeservice.model;

public class ContactBean {

    private String name;
    private String phoneNo;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
