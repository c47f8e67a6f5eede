/*
 * Holds one network member decoded from JSON and turns it into an ICMember.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICNetworkMember(
    val id: Int,
    val name: String,
    val photo:String,
    @SerializedName("photos_grey")
    val photos: List<String>,
    val city: String,
    @SerializedName("job_title")
    val jobTitle: String,
    val age: Int,
    @SerializedName("likes_event_payload")
    val likesEventPayload: String,
    val sentences: List<ICNetworkMemberSentence>,
) {
    /**
     * The Int id is copied as text into both id and userId, so id 7 gives "7" for each, and the
     * single photo fills both photo and bigPhoto. The fields photos, city, likesEventPayload and
     * sentences are not copied.
     */
    fun convertToICMember(): ICMember {
        return ICMember().apply {
            id = this@ICNetworkMember.id.toString()
            userId = this@ICNetworkMember.id.toString()
            name = this@ICNetworkMember.name
            age = this@ICNetworkMember.age
            jobTitle = this@ICNetworkMember.jobTitle
            bigPhoto = this@ICNetworkMember.photo
            photo = this@ICNetworkMember.photo
        }
    }
}
