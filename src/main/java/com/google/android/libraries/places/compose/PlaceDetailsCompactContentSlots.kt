package com.google.android.libraries.places.compose

import androidx.compose.runtime.Composable

/**
 * An interface used to register extra lambdas that allow customizations to some parts of
 * [AdvancedPlaceDetailsCompact].
 */
public interface PlaceDetailsCompactContentSlots {

  /**
   * Registers [content] to be shown at the bottom of the basic section.
   */
  public fun basicSectionBottom(content: @Composable PlaceDetailsCompactSlotScope.() -> Unit)

  /**
   * Registers [content] to be shown at the top of the basic section.
   */
  public fun basicSectionTop(content: @Composable PlaceDetailsCompactSlotScope.() -> Unit)
}
