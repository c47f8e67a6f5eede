package com.zalrito.shared.pojo;

/**
 * The session user's plan as the user payload carries it. Nothing reads its fields; membership
 * state comes from the membership and restrictions calls.
 */
public class ICPlan {
}
