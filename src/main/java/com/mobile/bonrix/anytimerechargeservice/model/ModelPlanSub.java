/*
 * One plan's validity, amount and description, all kept as text and exposed only through getters.
 */
package com.mobile.bonrix.anytimerechargeservice.model;

public class ModelPlanSub {

    private String validity;
    private String amount;
    private String description;

    public String getValidity() {
        return validity;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }
}
