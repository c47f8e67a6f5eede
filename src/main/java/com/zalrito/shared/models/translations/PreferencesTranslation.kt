/*
 * Nests the manage-membership screen text under the JSON key manage_membership.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class PreferencesTranslation(
  @SerializedName("manage_membership")
  val manageMembership: ManageMembershipScreenTranslation,
)
