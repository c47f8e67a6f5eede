/*
 * Builds a new ICMember from a home widget user. It copies the stringified id into both id fields
 * and the photo into both photo fields.
 */
@file:JvmName("ICHomeTripsResponseKt")

package com.zalrito.shared.pojo

fun HomeWidgetUser.convertToICMember(): ICMember {
    val user = this
    val icMember = ICMember()
    icMember.id = user.id.toString()
    icMember.userId = user.id.toString()
    icMember.name = user.name
    icMember.bigPhoto = user.photo
    icMember.photo = user.photo
    return icMember
}
