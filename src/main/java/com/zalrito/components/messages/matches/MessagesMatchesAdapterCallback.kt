/*
 * Implemented by the adapter's host to fetch the next page of matches.
 */
package com.zalrito.components.messages.matches

interface MessagesMatchesAdapterCallback {

    fun loadNextMatches()
}
