/*
 * Holds the canOpenUser flag that RestrictionRules checks in the MEMBERS context.
 */
package com.zalrito.restrictions

data class MembersWidgetPermission(
    val canOpenUser: Boolean
)
