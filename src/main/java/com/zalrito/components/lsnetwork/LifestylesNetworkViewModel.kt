/*
 * Carries the banner repository into LifestylesNetworkActivity and holds no state of its own.
 */
package com.zalrito.components.lsnetwork

import androidx.lifecycle.ViewModel

class LifestylesNetworkViewModel(
    val lifestylesNetworksRepository: LifestylesNetworksRepository
) : ViewModel() {
}
