/*
 * Holds one recharge transaction as text fields filled through setters; amounts, balances and
 * dates are all kept as strings and are not parsed here. Getters exist only for the mobile number,
 * service name, amount, status and created date, the fields TransactionAdapter shows in a row. The
 * other fields can be written here but not read back through this class. No setter checks its
 * input, so each field stays null until it is set.
 */
package com.mobile.bonrix.anytimerechargeservice.model;

public class TranscationModel {

    private String i;
    private String rechargeId;
    private String serviceName;
    private String mobileNo;
    /**
     * Kept as text, so a value such as 10.50 keeps its formatting and is never rounded.
     */
    private String amount;
    private String status;
    private String iPAddress;
    private String operatorId;
    private String surcharge;
    private String personalSurcharge;
    private String incentive;
    private String createdDate;
    private String circle;
    private String source;
    private String reason;
    private String rechargeType;
    private String gateWayName;
    private String openingBal;
    private String closingBal;
    private String commission;
    private String sStatus;

    public void setI(String i) {
        this.i = i;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * TransactionAdapter shows this value in the operator column.
     */
    public String getServiceName() {
        return serviceName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returned exactly as set, so the row shows the amount without any number formatting.
     */
    public String getAmount() {
        return amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returned as set and shown as it is in the row.
     */
    public String getStatus() {
        return status;
    }

    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public void setPersonalSurcharge(String personalSurcharge) {
        this.personalSurcharge = personalSurcharge;
    }

    public void setIncentive(String incentive) {
        this.incentive = incentive;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Returned as set; no date parsing or time-zone conversion happens here, so the row shows the
     * stored text.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setGateWayName(String gateWayName) {
        this.gateWayName = gateWayName;
    }

    public void setOpeningBal(String openingBal) {
        this.openingBal = openingBal;
    }

    public void setClosingBal(String closingBal) {
        this.closingBal = closingBal;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }
}
