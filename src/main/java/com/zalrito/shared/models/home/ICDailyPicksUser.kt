/*
 * Holds one daily-picks profile read from JSON, with Gson mapping the snake_case keys. labels()
 * turns the profile into short chip texts, and empty() builds a placeholder whose only non-empty
 * field is photo.
 */
package com.zalrito.shared.models.home

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.models.lifestyles.ICLifestyleItem

data class ICDailyPicksUser(
    val id: Long,
    val name: String,
    val age: Int,
    val photo: String,
    @SerializedName("big_photo")
    val bigPhoto: String,
    val photos: List<String>,
    @SerializedName("job_title")
    val jobTitle: String,
    @SerializedName("likes_event_payload")
    val likesEventPayload: String,
    @SerializedName("lifestyle_tags")
    val lifestyleTags: List<ICLifestyleItem>
) {
    /**
     * Name, age and job title come first, then six fixed tags. Blank entries and any entry over 14
     * characters are dropped, so a 16-letter name or an empty job title disappears. Age (at most
     * 11 characters) and every fixed tag always stay.
     */
    fun labels(): List<String> {
        return listOf(
            this.name,
            this.age.toString(),
            this.jobTitle,
            "INNER CIRCLE",
            "CURATED",
            "DATING",
            "COMMUNITY",
            "EXCLUSIVE",
            "GLOBAL"
        ).filter { it.isNotBlank() }.filter { it.length <= 14 }
    }

    companion object {
        fun empty(): ICDailyPicksUser {
            return ICDailyPicksUser(
                id = 0,
                name = "",
                age = 0,
                photo = "https://images.datingapp.example/main/a_1726559382_1294248559.jpg",
                bigPhoto = "",
                photos = listOf(),
                jobTitle = "",
                likesEventPayload = "",
                lifestyleTags = listOf(),
            )
        }
    }

}
