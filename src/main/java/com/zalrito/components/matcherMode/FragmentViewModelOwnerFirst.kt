/*
 * Returns the wrapped fragment itself as the ViewModelStoreOwner on every call, scoping view
 * models to it.
 */
package com.zalrito.components.matcherMode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelOwnerFirst(private val fragment: Fragment) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = fragment
}
