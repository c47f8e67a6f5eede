/*
 * Combines a Permission's flags with a context gate: MEMBERS requires canOpenUser, while GLOBAL
 * always passes.
 */
package com.zalrito.restrictions

object RestrictionRules {

    private fun gate(permission: Permission, context: RestrictionContext): Boolean =
        when (context) {
            RestrictionContext.MEMBERS -> permission.membersWidget.canOpenUser
            RestrictionContext.GLOBAL -> true
        }

    /**
     * Both checks must hold: canLike true with canOpenUser false gives false under MEMBERS and
     * true under GLOBAL.
     */
    fun canLike(permission: Permission, context: RestrictionContext): Boolean =
        permission.canLike && gate(permission, context)

    fun canChat(permission: Permission, context: RestrictionContext): Boolean =
        permission.canMessage && gate(permission, context)

    fun canOpen(permission: Permission, context: RestrictionContext): Boolean =
        gate(permission, context)
}
