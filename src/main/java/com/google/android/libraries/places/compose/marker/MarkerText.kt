package com.google.android.libraries.places.compose.marker

/** Defines the text to be shown with a marker. */
public sealed interface MarkerText {

  /** Renders the place's price range if one exists. */
  public object PriceRange : MarkerText {
    /**
     * Gives a stable readable name instead of the default class-and-hash form.
     */
    override fun toString(): String = "MarkerText.PriceRange"
  }

  /** Renders the place's rating if one exists. */
  public object Rating : MarkerText {
    override fun toString(): String = "MarkerText.Rating"
  }

  /** Renders an indicator of whether the place is currently open, closed, or unknown. */
  public object OpenStatus : MarkerText {
    override fun toString(): String = "MarkerText.OpenStatus"
  }

  /** Renders any other text, or nothing by default. */
  public class Custom(public val label: String = "") : MarkerText {

    /**
     * Equality depends only on label, so separately built Custom instances with the same text
     * compare equal; hashCode hashes that same field to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Custom) return false

      if (label != other.label) return false

      return true
    }

    override fun hashCode(): Int {
      return label.hashCode()
    }

    override fun toString(): String {
      return "MarkerText.Custom(label=$label)"
    }
  }
}
