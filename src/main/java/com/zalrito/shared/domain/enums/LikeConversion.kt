/*
 * Conversion contexts for likes, each paired with a fixed string value.
 */
package com.zalrito.shared.domain.enums

enum class LikeConversion(val value: String) {
    AppMemberProfile("app-member-profile"),
    AppHomeScreen("app-home-screen"),
    AppWall("app-wall")
}
