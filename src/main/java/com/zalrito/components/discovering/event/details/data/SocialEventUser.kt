/*
 * Plain holder of a user's identity, age, photos and job title.
 */
package com.zalrito.components.discovering.event.details.data

data class SocialEventUser(
    val id: String,
    val name: String,
    val age: Int?,
    val photo: String?,
    val bigPhoto: String?,
    val photos: List<String>,
    val jobTitle: String?
)
