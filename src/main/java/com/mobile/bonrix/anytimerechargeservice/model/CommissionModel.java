/*
 * One commission entry as three strings, service name, commission and surcharge, which
 * MyCommisionAdapter puts straight into a row's text views; each field is null until its setter
 * runs.
 */
package com.mobile.bonrix.anytimerechargeservice.model;

public class CommissionModel {

    private String serviceName;
    private String commission;
    private String surCharge;

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommission() {
        return commission;
    }

    public void setSurCharge(String surCharge) {
        this.surCharge = surCharge;
    }

    public String getSurCharge() {
        return surCharge;
    }
}
