/*
 * Pairs one banner with an invite sheet that may be absent.
 */
package com.zalrito.shared.pojo

data class NetworkBannerInfo(
    val network: NetworkBanner,
    val inviteSheet: NetworksBannerInviteSheet?
)
