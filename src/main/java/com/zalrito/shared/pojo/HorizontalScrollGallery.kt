/*
 * Builds items once, in init at construction, as one mixed list of photo strings, member messages
 * and at most one interest. When photoEvery or widgets is null or empty, items holds only the
 * photos. Otherwise the code cycles through photoEvery, taking that many photos and then filling
 * one widget slot, and repeats until the photo and widget queues are both drained. Two helper
 * checks decide for each slot whether its widget name is placed, skipped, or dropped in favour of
 * the next widget.
 */
package com.zalrito.shared.pojo

data class HorizontalScrollGallery(
    private var photoEvery: List<Int>?,
    private var widgets: List<String>?,
    private val photos: List<String>,
    private val messages: List<ICMemberMessage>?,
    private val interests: List<ICInterest>?
) {

    var items: ArrayList<Any> = arrayListOf()

    init {
        val messagesArrayList: ArrayList<ICMemberMessage> = arrayListOf()
        messagesArrayList.addAll(messages ?: listOf())

        val interestsList: ArrayList<ICInterest> = arrayListOf()
        // Only one interest, picked at random, is ever queued, so at most one interest slot can be
        // filled.
        if (interests?.size ?: 0 > 0) {
            interestsList.add(interests?.random()!!)
        }

        if (photoEvery == null || photoEvery!!.isEmpty() || widgets == null || widgets!!.isEmpty()) {
            items.addAll(photos)
        } else {
            val widgetsList: ArrayList<String> = arrayListOf()
            widgetsList.addAll(widgets!!)

            val photosList: ArrayList<String> = arrayListOf()
            photosList.addAll(photos)

            // After each photo interval, the next widget slot is filled with a message or an interest
            do {
                // For example, photoEvery [2], widgets [messages, interests], photos p1 to p3, one
                // message and one interest give p1, p2, message, p3, interest, and then the loop
                // stops.
                for (photosInterval: Int in photoEvery!!) {
                    for (i in 0 until photosInterval) {
                        if (photosList.size > 0) {
                            items.add(photosList.removeFirst())
                        }
                    }
                    var widget: String? = widgetsList.removeFirstOrNull()
                    val messageWidgetResult: WidgetAddResult = addMessageIfPossible(widget, messagesArrayList)
                    if (messageWidgetResult == WidgetAddResult.shouldBeAdded) {
                        items.add(messagesArrayList.removeFirst())
                    } else {
                        // With no messages left, the messages slot is dropped and the next widget
                        // is pulled, so the same slot can take an interest instead.
                        if (messageWidgetResult == WidgetAddResult.shouldBeRemoved) {
                            widget = widgetsList.removeFirstOrNull()
                        }
                        // A widget that matches neither name, or a null widget once the widgets
                        // run out, adds nothing to the slot.
                        val interestWidgetResult: WidgetAddResult = addInterestIfPossible(widget, interestsList)
                        if (interestWidgetResult == WidgetAddResult.shouldBeAdded)
                            items.add(interestsList.removeFirst())
                    }
                }

            } while (photosList.size > 0 || widgetsList.size > 0)
        }
    }

    /**
     * Returns shouldBeRemoved for a messages slot with no messages left, shouldBeAdded when a
     * message is available, and shouldBeSkipped for any other widget.
     */
    private fun addMessageIfPossible(widget: String?, messagesArrayList: ArrayList<ICMemberMessage>): WidgetAddResult {
        if (messagesArrayList.size == 0 && widget == "messages")
            return WidgetAddResult.shouldBeRemoved
        else if (widget == "messages")
            return WidgetAddResult.shouldBeAdded
        return WidgetAddResult.shouldBeSkipped
    }

    /**
     * Applies the same three outcomes as addMessageIfPossible, but to the interests widget name.
     */
    private fun addInterestIfPossible(widget: String?, interestsList: ArrayList<ICInterest>): WidgetAddResult {
        if (interestsList.size == 0 && widget == "interests")
            return WidgetAddResult.shouldBeRemoved
        else if (widget == "interests")
            return WidgetAddResult.shouldBeAdded
        return WidgetAddResult.shouldBeSkipped
    }

    enum class WidgetAddResult {
        shouldBeRemoved,
        shouldBeAdded,
        shouldBeSkipped
    }
}
