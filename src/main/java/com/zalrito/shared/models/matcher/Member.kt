/*
 * Describes one recommended member as Gson reads it from JSON, with each property bound to its
 * snake_case key by SerializedName. Because every constructor parameter has a default, Kotlin
 * emits a no-argument constructor, so Gson can create the object and any key missing from the JSON
 * keeps its default.
 */
package com.zalrito.shared.models.matcher

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.models.lifestyles.ICLifestyleItemTag

/**
 * Nullable properties also accept an explicit JSON null. The three trailing var flags have no
 * SerializedName, so Gson matches them by property name, and code can change them after parsing.
 * The conversions copy identity, photo and profile fields, but not verified, distance, religion,
 * payload, lists, tags or flags.
 */
data class Member(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("is_verified")
    val verified: Boolean? = false,

    @SerializedName("distance")
    val distance: String? = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("job_title")
    val job: String = "",

    @SerializedName("age")
    val age: Int = 0,

    @SerializedName("gender")
    val gender: Int = 0,

    @SerializedName("photo")
    val photo: String = "",

    @SerializedName("big_photo")
    val bigPhoto: String? = "",

    @SerializedName("likes_event_payload")
    val likesEventPayload: String? = "",

    @SerializedName("city")
    val city: String? = "",

    @SerializedName("nationality")
    val nationality: String? = "",

    @SerializedName("height")
    val height: String? = "",

    @SerializedName("industry")
    val industry: String? = "",

    @SerializedName("education")
    val education: String? = "",

    @SerializedName("education_name")
    val educationName: String? = "",

    @SerializedName("zodiac")
    val zodiac: String? = "",

    @SerializedName("children")
    val children: String? = "",

    @SerializedName("smoker")
    val smoker: String? = "",

    @SerializedName("spoken_languages")
    val languages: List<String>? = emptyList(),

    @SerializedName("photos")
    val photos: List<String>? = emptyList(),

    @SerializedName("religion")
    val religion: String? = "",

    @SerializedName("lifestyles_items_tags")
    val lifestyleTags: List<ICLifestyleItemTag>? = emptyList(),

    var isLiked: Boolean = false,

    var isMatch: Boolean = false,

    var isFullData: Boolean = false

)
