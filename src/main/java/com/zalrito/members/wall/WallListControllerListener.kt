/*
 * Callbacks through which a wall list reports like and skip actions, scroll and tint changes, and
 * finished data loading to its host.
 */
package com.zalrito.members.wall

interface WallListControllerListener {

  fun performLike(userId: String, likesEventPayload: String)

  fun performSkip(userId: String, likesEventPayload: String)

  fun scrollDirection(value: Int, overallY: Int)
  fun dataLoaded()
  fun applyTintColorsForScroll(value: Int)

}
