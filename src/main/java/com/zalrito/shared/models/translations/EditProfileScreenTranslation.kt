/*
 * Groups the edit-profile screen strings; Gson fills the nested photo and popularity-score objects
 * from JSON sub-objects.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys edit and view map to editLabel and viewLabel.
 */
data class EditProfileScreenTranslation(
    @SerializedName("title")
    val title: String,
    @SerializedName("title_completed")
    val titleCompleted: String,
    @SerializedName("edit_photo")
    val editPhoto: EditPhoto,
    @SerializedName("popularity_score")
    val popularityScore: PopularityScoreTranslation,
    @SerializedName("edit")
    val editLabel: String,
    @SerializedName("view")
    val viewLabel: String
)
