/*
 * Carries superlike feature settings read from JSON: whether it is enabled, a count, and whether
 * the superlike action is hidden.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICSuperlikeFeature(
        @SerializedName("is-enabled") val enabled: Boolean,
        val count: Int,
        @SerializedName("hide-superlike-action") val hideSuperlikeAction: Boolean) {
    fun superlikeActionHidden() = hideSuperlikeAction
}
