/*
 * Hosts the subscription management screen as a Compose tree inside a fragment. It hands
 * SubsManagementBase the Koin-provided view model plus back and close callbacks, and both
 * callbacks pop the parent back stack. It darkens the status bar text when the view is created,
 * and it reports that the screen shows no tab bar.
 */
package com.zalrito.components.membership.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.utils.UiUtils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubsManagementFragment : BaseFragment(), StatusbarUpdater {
    private val viewModel: SubsManagementViewModel by viewModel()
    private val analyzer: AnalyzerTool by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so coming back from the back stack applies the dark status
        // bar text again.
        applyStatusbarStyle()
        container?.setBackgroundResource(R.color.windowBackgroundColor)
        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to the view lifecycle, so it is released when the view
        // is destroyed rather than when the fragment is.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        composeView.setOnClickListener { print("skip...") }
        composeView.setContent {
            MaterialTheme {
                // Keyed on the fragment, so the lambda keeps the same identity across
                // recompositions.
                val onBack = remember(this@SubsManagementFragment) { {
                    parentFragmentManager.popBackStack()
                } }

                val closeAction = remember(this@SubsManagementFragment) { {
                    parentFragmentManager.popBackStack()
                } }
                SubsManagementBase(viewModel, onBack, closeAction)
            }
        }
        return composeView
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
    }

    override fun hasTabbar(): Boolean {
        return false
    }
}
