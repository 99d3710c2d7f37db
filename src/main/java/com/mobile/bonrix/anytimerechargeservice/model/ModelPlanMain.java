/*
 * A plan category name with its list of plans; it has getters but no setters.
 */
package com.mobile.bonrix.anytimerechargeservice.model;

import java.util.List;

public class ModelPlanMain {

    private String category;
    private List<ModelPlanSub> plandetails;

    public String getCategory() {
        return category;
    }

    public List<ModelPlanSub> getPlandetails() {
        return plandetails;
    }
}
