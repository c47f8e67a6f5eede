/*
 * Groups a list of banners with one shared, non-null invite sheet.
 */
package com.zalrito.shared.pojo

data class NetworkBannersData(val networks: List<NetworkBanner>, val inviteSheet: NetworksBannerInviteSheet)
