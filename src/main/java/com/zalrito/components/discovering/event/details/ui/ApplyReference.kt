/*
 * Wraps the view model's apply call as a no-argument function value.
 */
package com.zalrito.components.discovering.event.details.ui

private class ApplyReference(
    private val viewModel: EventDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.apply()
    }
}
