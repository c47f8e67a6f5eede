package com.google.android.libraries.places.compose.search

/**
 * Specifies options for searching media.
 *
 * @property query the query to specify the type of media to be returned.
 * @property rankPreference a [RankPreference] specifying photo ranking.
 */
public data class SearchMediaOptions(
  val query: String? = null,
  val rankPreference: RankPreference = RankPreference.UNSPECIFIED,
) {
  /** Enums specifying photo ranking. */
  public enum class RankPreference {
    /**
     * Default when no ranking is chosen; unlike the values below, it names no sort order.
     */
    UNSPECIFIED,
    /** Sort media results by relevance. */
    MOST_RELEVANT,
    /** Sort media results by newest first. */
    NEWEST,
  }
}
