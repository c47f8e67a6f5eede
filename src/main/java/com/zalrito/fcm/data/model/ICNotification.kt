/*
 * Holds one push notification's fields, each mapped by Gson from its JSON key; every field is a
 * nullable String, so an absent key yields null.
 */
package com.zalrito.fcm.data.model

import com.google.gson.annotations.SerializedName

data class ICNotification (
    @SerializedName("alert")
    val alert : String?,
    @SerializedName("message")
    val message : String?,
    @SerializedName("type")
    val type : String?,
    @SerializedName("subtype")
    val subtype : String?,
    @SerializedName("user_id")
    val userId : String?,
    @SerializedName("one_icon")
    val oneIcon : String?,
    @SerializedName("url")
    val url : String?,
    @SerializedName("push_id")
    val pushId : String?,
    @SerializedName("track_push")
    val trackPush : String?,
    @SerializedName("sound")
    val sound : String?,
    @SerializedName("category")
    val category : String?,
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var jsonObject: String
}
