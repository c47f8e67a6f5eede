/*
 * Groups the like and message flags with the members widget permission that RestrictionRules uses.
 */
package com.zalrito.restrictions

data class Permission(
    val canLike: Boolean,
    val canMessage: Boolean,
    val membersWidget: MembersWidgetPermission
)
