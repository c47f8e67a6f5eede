package com.zalrito.components.discovering.event.comments.ui

/** State of the comment composer: the text being edited, while it is posted, or after a failed post. */
sealed class ComposerState {
    abstract val text: String

    data class Idle(override val text: String = "") : ComposerState()

    data class Submitting(override val text: String) : ComposerState()

    data class Error(override val text: String) : ComposerState()
}
