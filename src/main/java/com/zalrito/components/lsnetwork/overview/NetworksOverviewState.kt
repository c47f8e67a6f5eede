/*
 * Holds immutable screen state; defaults start in loading, with no error, no items and no cursor.
 */
package com.zalrito.components.lsnetwork.overview

import com.zalrito.shared.pojo.NetworkBanner

data class NetworksOverviewState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val items: List<NetworkBanner> = emptyList(),
    val cursor: String? = null,
)
