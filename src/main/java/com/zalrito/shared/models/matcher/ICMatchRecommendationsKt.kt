/*
 * Extension functions that copy a matcher Member or a HomeWhoIsUpForUser into the shared ICMember
 * pojo, building each target with apply and assigning fields one by one, with the Int id turned
 * into a string. A Member can also be wrapped in an ICMemberResponse that carries a nested
 * ICProfile and is flagged as not full data. Each call builds new target objects.
 */
@file:JvmName("ICMatchRecommendationsKt")

package com.zalrito.shared.models.matcher

import com.zalrito.shared.pojo.HomeWhoIsUpForUser
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.pojo.ICProfile

/**
 * Fills the member and its profile, then wraps them with isFullData false to mark the data as
 * partial; it sets userId but leaves id unassigned, unlike convertToICMember.
 */
fun Member.convertToICMemberResponse(): ICMemberResponse {
    // Inside apply, bare names resolve to the new ICMember first, so the labeled this@ receiver is
    // needed to read the Member's same-named properties.
    val icMember = ICMember().apply {
        // The Int id becomes its decimal text, e.g. 42 gives "42".
        userId = this@convertToICMemberResponse.id.toString()
        name = this@convertToICMemberResponse.name
        age = this@convertToICMemberResponse.age
        gender = this@convertToICMemberResponse.gender
        jobTitle = this@convertToICMemberResponse.job
        bigPhoto = this@convertToICMemberResponse.bigPhoto
        photo = this@convertToICMemberResponse.photo

        // Location and lifestyle details go into a nested ICProfile rather than onto ICMember
        // itself.
        profile = ICProfile().apply {
            city = this@convertToICMemberResponse.city
            nationality = this@convertToICMemberResponse.nationality
            height = this@convertToICMemberResponse.height
            industry = this@convertToICMemberResponse.industry
            education = this@convertToICMemberResponse.education
            educationName = this@convertToICMemberResponse.educationName
            children = this@convertToICMemberResponse.children
            zodiac = this@convertToICMemberResponse.zodiac
            smoker = this@convertToICMemberResponse.smoker
        }
    }

    return ICMemberResponse().apply {
        isFullData = false
        user = icMember
    }
}

/**
 * Copies the same top-level fields as convertToICMemberResponse without any profile, and sets both
 * id and userId from the Member id.
 */
fun Member.convertToICMember(): ICMember {
    val icMember = ICMember().apply {
        id = this@convertToICMember.id.toString()
        userId = this@convertToICMember.id.toString()
        name = this@convertToICMember.name
        age = this@convertToICMember.age
        gender = this@convertToICMember.gender
        jobTitle = this@convertToICMember.job
        bigPhoto = this@convertToICMember.bigPhoto
        photo = this@convertToICMember.photo
    }

    return icMember
}

/**
 * HomeWhoIsUpForUser supplies only id, name and one photo, so that photo fills both bigPhoto and
 * photo; other ICMember fields are not assigned.
 */
fun HomeWhoIsUpForUser.convertToICMember(): ICMember {
    val icMember = ICMember().apply {
        id = this@convertToICMember.id.toString()
        userId = this@convertToICMember.id.toString()
        name = this@convertToICMember.name
        bigPhoto = this@convertToICMember.photo
        photo = this@convertToICMember.photo
    }

    return icMember
}
