/*
 * Each invocation hands back the wrapped fragment as the ViewModelStoreOwner, so view models live
 * in that fragment's store.
 */
package com.zalrito.components.matcherMode

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelOwnerSecond(private val fragment: Fragment) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = fragment
}
