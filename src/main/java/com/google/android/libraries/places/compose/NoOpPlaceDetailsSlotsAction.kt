/*
 * Single shared callback that accepts compact content slots and does nothing.
 */
package com.google.android.libraries.places.compose

internal object NoOpPlaceDetailsSlotsAction : (PlaceDetailsCompactContentSlots) -> Unit {
  override fun invoke(slots: PlaceDetailsCompactContentSlots) {}
}
