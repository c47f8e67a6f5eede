package com.google.android.libraries.places.compose.search

import com.google.android.gms.common.api.ApiException

/**
 * Result of a place search for Media.
 *
 * @property placeId the ID of the place.
 * @property count the number of media returned from the search.
 * @property exception an [ApiException] if the search failed.
 */
public data class MediaSearchResult(
  val placeId: String,
  val count: Int,
  val exception: ApiException? = null,
)
