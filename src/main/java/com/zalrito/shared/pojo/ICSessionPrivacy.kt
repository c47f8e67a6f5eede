/*
 * Privacy data for the session: privacy screens, register filters and welcome screens.
 */
package com.zalrito.shared.pojo

class ICSessionPrivacy(
    val screens: Array<ICPrivacyScreen>?,
    var register: Array<ICSingleSelectFilter>?,
    val welcome: List<ICWelcomeScreen>?
)
