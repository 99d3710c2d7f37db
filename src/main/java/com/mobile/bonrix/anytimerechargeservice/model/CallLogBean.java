/*
 * Holds one call-log entry as plain strings: number, date, call type and contact name. It has only
 * setters and getters with no checks, so a field stays null until it is set.
 */
package com.mobile.bonrix.anytimerechargeservice.model;

public class CallLogBean {

    private String phoneNo;
    private String date;
    private String calltype;
    private String name;

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public String getCalltype() {
        return calltype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
