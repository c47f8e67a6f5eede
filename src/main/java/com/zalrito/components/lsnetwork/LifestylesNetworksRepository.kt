/*
 * Holds the network banner list and the picked banner as LiveData, along with an open flag and an
 * invite sheet. Both update methods copy the picked banner with a new userStatus and post it. They
 * then write the same status into the first list entry with a matching id and repost the list.
 * That second post reaches only list observers.
 */
package com.zalrito.components.lsnetwork

import androidx.lifecycle.MutableLiveData
import com.zalrito.shared.pojo.NetworkBanner
import com.zalrito.shared.pojo.NetworksBannerInviteSheet

class LifestylesNetworksRepository {
    val networkBanners = MutableLiveData<MutableList<NetworkBanner>>()
    /**
     * Null means no banner is picked, and LifestylesNetworkActivity finishes when it sees null.
     */
    val networkBanner = MutableLiveData<NetworkBanner?>(null)
    val openBanner = MutableLiveData(false)
    var inviteSheet: NetworksBannerInviteSheet? = null

    fun makePickedBannerPending() {
        // Reads the last value delivered on the main thread, so a postValue that is still pending
        // is not seen yet.
        val pickedBanner = networkBanner.value
        if (pickedBanner != null) {
            networkBanner.postValue(pickedBanner.copy(userStatus = NetworkBanner.UserStatus.Pending.type))

            val handleBanners: MutableList<NetworkBanner>? = networkBanners.value

            handleBanners?.run {
                var position = -1

                // Linear search that stops at the first id match, so with duplicate ids only the
                // first entry changes.
                for (index in 0 until size) {
                    if (this[index].id == pickedBanner.id) {
                        position = index
                        break
                    }
                }

                if (position >= 0) {
                    // Changes the existing list in place and reposts that same instance, so
                    // observers get the same object back with one replaced element.
                    this[position] = this[position].copy(userStatus = NetworkBanner.UserStatus.Pending.type)
                    networkBanners.postValue(this)
                }
            }

        }
    }

    /**
     * Same flow as makePickedBannerPending, but any status string is accepted, including null.
     * Nothing happens if no banner is picked.
     */
    fun changePickedBannerStatus(userStatus: String?) {
        val pickedBanner = networkBanner.value
        if (pickedBanner != null) {
            networkBanner.postValue(pickedBanner.copy(userStatus = userStatus))

            val handleBanners: MutableList<NetworkBanner>? = networkBanners.value

            handleBanners?.run {
                var position = -1

                for (index in 0 until size) {
                    if (this[index].id == pickedBanner.id) {
                        position = index
                        break
                    }
                }

                if (position >= 0) {
                    this[position] = this[position].copy(userStatus = userStatus)
                    networkBanners.postValue(this)
                }
            }

        }
    }
}
