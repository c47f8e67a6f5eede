/*
 * Copies a daily-picks item's user into a new ICMember, writing the numeric id as text into both
 * id and userId; the photos list, lifestyle tags and likes payload are not copied.
 */
@file:JvmName("ICHomeSectionsKt")

package com.zalrito.shared.models.home

import com.zalrito.shared.pojo.ICMember

fun ICDailyPicksItem.convertToICMember(): ICMember {
    // The labelled receiver is needed because inside apply the bare names refer to ICMember's own
    // properties.
    return ICMember().apply {
        id = this@convertToICMember.user.id.toString()
        userId = this@convertToICMember.user.id.toString()
        name = this@convertToICMember.user.name
        age = this@convertToICMember.user.age
        jobTitle = this@convertToICMember.user.jobTitle
        bigPhoto = this@convertToICMember.user.bigPhoto
        photo = this@convertToICMember.user.photo
    }
}
