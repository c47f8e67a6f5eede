/*
 * Groups the optional header layers for a member, mapped by Gson from hyphenated JSON keys: an
 * incomplete-profile notice, five top entries for liked, superliked and match states, and a list
 * of sentences; any absent key stays null.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICMemberHeaderLayers(@SerializedName("incomplete-profile") val incompleteProfile: ICMemberHeaderIncomplete?,
                                @SerializedName("liked-you") val likedYou: ICMemberHeaderTop?,
                                @SerializedName("you-liked") val youLiked: ICMemberHeaderTop?,
                                @SerializedName("superliked-you") val superlikedYou: ICMemberHeaderTop?,
                                @SerializedName("you-superliked") val youSuperliked: ICMemberHeaderTop?,
                                @SerializedName("match") val yourMatch: ICMemberHeaderTop?,
                                val sentences: List<ICMemberHeaderSentence>?)
