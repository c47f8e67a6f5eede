package com.google.android.libraries.places.compose

/** Marker class for defining the various ways to specify marker fetching parameters. */
sealed interface PlaceReference {

  /**
   * Specifies that this [PlaceMarker] reference a specific place ID.
   */
  class PlaceId(val placeId: String) : PlaceReference {
    /**
     * Value equality on placeId lets remember(reference) keep its state when an equal but new
     * instance is passed.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PlaceId) return false
      return placeId == other.placeId
    }

    override fun hashCode(): Int = placeId.hashCode()

    override fun toString(): String = "PlaceReference.PlaceId(placeId='$placeId')"
  }

  /**
   * Specifies that this [PlaceMarker] reference a specific resource name.
   */
  class ResourceName(val resourceName: String) : PlaceReference {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResourceName) return false
      return resourceName == other.resourceName
    }

    /**
     * Matches equals, which compares resourceName only.
     */
    override fun hashCode(): Int = resourceName.hashCode()

    override fun toString(): String = "PlaceReference.ResourceName(resourceName='$resourceName')"
  }

  /**
   * Specifies that this [PlaceMarker] reference a generic point on the map based on latitude and
   * longitude.
   */
  class Coordinates(val latitude: Double, val longitude: Double) : PlaceReference {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Coordinates) return false
      return latitude == other.latitude && longitude == other.longitude
    }

    /**
     * Standard 31 multiplier, so swapped values such as (1.0, 2.0) and (2.0, 1.0) usually hash
     * differently.
     */
    override fun hashCode(): Int = latitude.hashCode() * 31 + longitude.hashCode()

    override fun toString(): String =
      "PlaceReference.Coordinates(latitude=$latitude, longitude=$longitude)"
  }
}
