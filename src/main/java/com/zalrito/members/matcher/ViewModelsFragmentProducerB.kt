/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.zalrito.members.matcher

import androidx.fragment.app.Fragment

private class ViewModelsFragmentProducerB(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
