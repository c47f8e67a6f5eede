/*
 * Bundles the permission, monetisation and date restriction records into one read-only value.
 */
package com.zalrito.restrictions

data class Restrictions(
    val permission: Permission,
    val monetisation: Monetisation,
    val dateRestrictions: DateAtEightRestrictions
)
