package com.zalrito.shared.pojo;

/**
 * The session user's plan as the user payload carries it. Only its name is read (analytics); membership
 * state comes from the membership and restrictions calls.
 */
public class ICPlan {

    private String name;

    /** The payment plan's name, which the analytics tools report. */
    public String getName() {
        return name;
    }
}
