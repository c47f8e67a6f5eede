/*
 * Callback contract: remove a trip, or swap a spot's favorite flag.
 */
package com.zalrito.components.discoverscroll

interface DiscoverScrollActionsHandler {
    fun removeTrip(tripId: String?, tripName: String?)
    fun swapFavoritePlace(spotId: String?, spotName: String?, fromValue: Boolean)
}
