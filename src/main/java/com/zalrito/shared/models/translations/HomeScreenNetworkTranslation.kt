/*
 * seeAll reads the see_more key, and networkBanners holds the network_banners object as string
 * pairs.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class HomeScreenNetworkTranslation(
    val title: String,
    @SerializedName("see_more")
    val seeAll: String,
    @SerializedName("network_banners")
    val networkBanners: Map<String, String>
)
