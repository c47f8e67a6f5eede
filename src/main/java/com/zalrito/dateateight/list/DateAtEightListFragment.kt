package com.zalrito.dateateight.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.zalrito.dateateight.domain.DateAtEightTab
import com.zalrito.shared.ClosePreventing
import com.zalrito.shared.TabbarContaining
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DateAtEightListFragment : Fragment(), TabbarContaining, ClosePreventing {

    private val viewModel by viewModel<DateAtEightListViewModel> {
        // Passes the tab from the arguments to the view model, or null when the fragment was
        // created without arguments.
        parametersOf(arguments?.let { BundleCompat.getSerializable(it, ARG_TAB, DateAtEightTab::class.java) })
    }
    private lateinit var navController: NavHostController
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            navController = rememberNavController()
            MaterialTheme {
                DateAtEightBase(
                    viewModel = viewModel,
                    navController = navController,
                    finish = ::finish
                )
            }
        }
        // Consumes touches so they do not reach views underneath this fragment.
        isClickable = true
    }

    private fun finish() {
        // Popping after state is saved throws IllegalStateException, and a detached fragment has
        // no parent manager, so the close is skipped in either case.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Back pops one inner Compose screen first. Closing is allowed only when the inner back stack
     * had nothing to pop.
     */
    override fun canBeClosed() = !navController.popBackStack()
    override fun displayCloseWarning() {
        /* do nothing */
    }

    override fun hasTabbar(): Boolean = false

    companion object {

        const val ARG_TAB = "arg-tab"

        fun instance(dateAtEightTab: DateAtEightTab): DateAtEightListFragment = DateAtEightListFragment().apply {
            this.arguments = Bundle().apply {
                putSerializable(ARG_TAB, dateAtEightTab)
            }
        }
    }
}
