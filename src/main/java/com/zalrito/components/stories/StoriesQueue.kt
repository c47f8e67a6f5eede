/*
 * Holds story lists keyed by id in one shared map reached through the companion instance; adding
 * under an existing id replaces its list, null input is ignored, and getStories returns null for
 * an unknown id.
 */
package com.zalrito.components.stories

import com.zalrito.shared.models.stories.StoriesItem

class StoriesQueue {
    var queue: HashMap<String, ArrayList<StoriesItem>> = HashMap()

    fun addStories(stories: ArrayList<StoriesItem>?, id: String) {
        if (stories != null) {
            queue[id] = stories
        }
    }

    fun addStories(stories: Map<String, ArrayList<StoriesItem>>?) {
        if (stories != null) {
            queue.putAll(stories)
        }
    }

    fun getStories(id: String) = queue[id]

    companion object {
        val instance: StoriesQueue = StoriesQueue()
    }

}
