/*
 * Maps a social event user onto the shared ICMember model and posts a request on the default
 * EventBus to open that member's profile. The user's id fills both id and userId.
 */
package com.zalrito.components.discovering.event

import com.zalrito.components.discovering.event.details.data.SocialEventUser
import com.zalrito.service.event.deeplinks.OpenMemberProfile
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICMember
import org.greenrobot.eventbus.EventBus

fun SocialEventUser.toICMember() = ICMember().apply {
    id = this@toICMember.id
    userId = this@toICMember.id
    name = this@toICMember.name
    // Age is assigned only when non-null; otherwise ICMember keeps its own default.
    this@toICMember.age?.let { this.age = it }
    photo = this@toICMember.photo
    bigPhoto = this@toICMember.bigPhoto
    photos = this@toICMember.photos
    jobTitle = this@toICMember.jobTitle
}

fun openProfile(user: SocialEventUser) {
    EventBus.getDefault().post(OpenMemberProfile(user.toICMember(), LikeSource.Deeplink, null, null))
}
