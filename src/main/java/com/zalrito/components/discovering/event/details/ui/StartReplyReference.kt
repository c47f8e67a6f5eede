/*
 * Wraps the view model's startReply as a one-argument function value and passes the chosen comment
 * straight through.
 */
package com.zalrito.components.discovering.event.details.ui

import com.zalrito.components.discovering.event.comments.data.SocialEventComment

private class StartReplyReference(
    private val viewModel: EventDetailsViewModel
) : (SocialEventComment) -> Unit {
    override fun invoke(comment: SocialEventComment) {
        viewModel.startReply(comment)
    }
}
