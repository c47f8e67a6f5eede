/*
 * Names the place details that AdvancedPlaceDetailsCompact can show, and offers two preset sets of
 * them.
 */
package com.google.android.libraries.places.compose

/**
 * A custom type for narrowing down the information provided by [AdvancedPlaceDetailsCompact].
 */
public enum class AdvancedPlaceDetailsCompactContent {
  MEDIA,
  ADDRESS,
  RATING,
  PRICE,
  TYPE,
  ACCESSIBLE_ENTRANCE_ICON,
  OPEN_NOW_STATUS,
  ;

  public companion object {
    /**
     * Holds every entry except ADDRESS, and is the default fieldSet of
     * AdvancedPlaceDetailsCompact.
     */
    @JvmField
    public val STANDARD_CONTENT: Set<AdvancedPlaceDetailsCompactContent> =
      setOf(
        MEDIA,
        RATING,
        TYPE,
        PRICE,
        ACCESSIBLE_ENTRANCE_ICON,
        OPEN_NOW_STATUS,
      )
    /**
     * Built from entries, so any constant added to the enum joins this set automatically.
     */
    @JvmField
    public val ALL_CONTENT: Set<AdvancedPlaceDetailsCompactContent> = entries.toSet()
  }
}
