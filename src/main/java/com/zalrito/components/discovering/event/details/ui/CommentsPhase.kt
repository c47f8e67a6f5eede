/*
 * Marks whether the event details comments section is loading, loaded or hidden.
 */
package com.zalrito.components.discovering.event.details.ui

internal enum class CommentsPhase { Loading, Loaded, Hidden }
