package com.zalrito.components.lsnetwork.event

import androidx.fragment.app.DialogFragment

/**
 * The host-events sheet that the network wall's events tab opens.
 */
class NetworkEventFragment : DialogFragment() {

    companion object {
        fun instance(): NetworkEventFragment {
            return NetworkEventFragment()
        }
    }
}
