/*
 * Wraps the list of story items that are shown together as one event.
 */
package com.zalrito.shared.models.stories

data class ShowStoriesEvent(
    val stories: ArrayList<StoriesItem>,
)
