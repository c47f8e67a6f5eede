/*
 * Wraps the view model's leave call as a no-argument function value.
 */
package com.zalrito.components.discovering.event.details.ui

private class LeaveReference(
    private val viewModel: EventDetailsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.leave()
    }
}
