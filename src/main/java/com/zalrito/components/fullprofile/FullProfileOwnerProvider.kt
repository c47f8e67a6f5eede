/*
 * Supplies the given fragment as the ViewModelStoreOwner when invoked.
 */
package com.zalrito.components.fullprofile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FullProfileOwnerProvider(
    private val fragment: Fragment,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
