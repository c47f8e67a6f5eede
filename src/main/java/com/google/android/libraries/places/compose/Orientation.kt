package com.google.android.libraries.places.compose

/**
 * Controls the [AdvancedPlaceDetailsCompact] layout arrangement.
 */
public enum class Orientation {
  /** Horizontal layout. */
  HORIZONTAL,
  /** Vertical layout. */
  VERTICAL,
}
