/*
 * Nests two translation objects, which Gson fills from the "insert_invite_code" and
 * "age_restriction" JSON keys.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class IntroScreenTranslation(
        @SerializedName("insert_invite_code") val insertInviteCodeTranslation: InsertInviteCodeTranslation,
        @SerializedName("age_restriction") val ageRestriction: AgeRestrictionTranslation
)
