/*
 * Holds a plan button's label, click value and optional action.
 */
package com.zalrito.shared.pojo

data class ICPlanActionButton(val label:String, val click:String, val action:String?)
