/*
 * Carries an optional rank and message for a social connection.
 */
package com.zalrito.shared.models.intro

data class ICConnectSocialData(val rank: String?, val message: String?)
