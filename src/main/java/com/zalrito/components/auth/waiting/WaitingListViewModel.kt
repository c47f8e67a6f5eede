/*
 * Android ViewModel with no members that can get dependencies through Koin.
 */
package com.zalrito.components.auth.waiting

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

class WaitingListViewModel :
        ViewModel(), KoinComponent {
}
