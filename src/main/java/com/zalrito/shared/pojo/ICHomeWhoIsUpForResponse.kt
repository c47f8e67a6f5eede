/*
 * Wraps the who-is-up-for user list in one top-level data field.
 */
package com.zalrito.shared.pojo

data class ICHomeWhoIsUpForResponse(val data: ICHomeWhoIsUpForData)
