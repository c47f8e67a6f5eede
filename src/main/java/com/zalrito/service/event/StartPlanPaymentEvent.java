/*
 * Carries one plan string, fixed at construction; null is stored unchanged.
 */
package com.zalrito.service.event;

public class StartPlanPaymentEvent {

    private final String mPlan;

    public StartPlanPaymentEvent(String plan) {
        this.mPlan = plan;
    }

    public String getPlan() {
        return mPlan;
    }
}
