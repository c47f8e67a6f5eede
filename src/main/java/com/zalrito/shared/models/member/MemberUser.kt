/*
 * Holds one member's profile fields, built from a JSONObject by fromJson with defaults for missing
 * keys. toICMember then copies them field by field onto a new ICMember, and mock supplies a fixed
 * instance without parsing.
 */
package com.zalrito.shared.models.member

import com.zalrito.shared.pojo.ICMember
import org.json.JSONObject

data class MemberUser (
    val id: String,
    val uuid: String,
    val name: String,
    val age: Int,
    val photo: String,
    val bigPhoto: String,
    val photos: List<String>,
    val jobTitle: String?,
    val likesEventPayload: String
) {

    /**
     * Copies every field except uuid onto a new ICMember.
     */
    fun toICMember(): ICMember {
        val member = ICMember()

        member.id = this.id
        member.name = this.name
        member.age = this.age
        member.photo = this.photo
        member.photos = this.photos
        member.jobTitle = this.jobTitle
        member.likesEventPayload = this.likesEventPayload
        member.bigPhoto = this.bigPhoto

        return member
    }


    companion object {
        /**
         * Absent keys fall back to "" for strings and 0 for age, so {"id":"7"} yields id "7", name
         * "" and age 0.
         */
        fun fromJson(data: JSONObject): MemberUser {
            val id = data.optString("id", "")
            val uuid = data.optString("uuid", "")
            val name = data.optString("name", "")
            val age = data.optInt("age", 0)
            val photo = data.optString("photo", "")
            val bigPhoto = data.optString("big_photo", "")
            val photos = listOf<String>()
            // job_title is null when the key is absent or holds JSON null.
            val jobTitle = if (data.isNull("job_title")) null else data.getString("job_title")
            // This key is camelCase, unlike the snake_case big_photo and job_title keys above.
            val likesEventPayload = data.optString("likesEventPayload", "")

            return MemberUser(
                id = id,
                uuid = uuid,
                name = name,
                age = age,
                photo = photo,
                bigPhoto = bigPhoto,
                photos = photos,
                jobTitle = jobTitle,
                likesEventPayload = likesEventPayload
            )
        }

        /**
         * Returns a fixed sample member with an empty photos list and an empty likesEventPayload.
         */
        fun mock(): MemberUser {
            return MemberUser(
                id = "100",
                uuid = "100",
                name = "John Doe",
                age = 25,
                photo = "https://images.datingapp.example/thumb/t_1786457253_1891469251.jpg",
                bigPhoto = "https://images.datingapp.example/main/t_1786457253_1891469251.jpg",
                photos = emptyList(),
                jobTitle = "Developer",
                likesEventPayload = ""
            )
        }

    }

}
