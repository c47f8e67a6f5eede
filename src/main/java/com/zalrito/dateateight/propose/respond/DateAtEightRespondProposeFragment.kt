package com.zalrito.dateateight.propose.respond

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.zalrito.places.PlacesHelper
import com.zalrito.shared.ClosePreventing
import com.zalrito.shared.TabbarContaining
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DateAtEightRespondProposeFragment : Fragment(), TabbarContaining, ClosePreventing {

    private val viewModel: DateAtEightRespondProposeViewModel by viewModel {
        // requireArguments throws unless the fragment was built through instance().
        parametersOf(requireArguments().getString(ARG_PROPOSAL_UUID))
    }
    private lateinit var navController: NavHostController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        PlacesHelper.init(requireContext())
        val view = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                navController = rememberNavController()
                MaterialTheme {
                    // remember keeps one function instance across recompositions, since each
                    // method reference creates a new one.
                    DateAtEightRespondProposeBase(navController, viewModel, remember(this@DateAtEightRespondProposeFragment) { this@DateAtEightRespondProposeFragment::finish })
                }
            }
        }
        // Consumes touches so they don't reach views underneath.
        view.isClickable = true
        return view
    }

    private fun finish() {
        val parentFragmentManager = parentFragmentManager
        // popBackStackImmediate throws once the manager's state is saved, so the pop is skipped
        // then and when detached.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStackImmediate()
        }
    }

    override fun hasTabbar(): Boolean {
        return false
    }

    /**
     * Returning false keeps this screen open. An unavailable partner closes it through finish()
     * instead. An unplanned proposal blocks closing. Once planned, a back press first pops the
     * inner Compose destinations and allows closing only when none remain.
     */
    override fun canBeClosed(): Boolean {
        if (viewModel.uiState.value.partnerUnavailable) {
            finish()
            return false
        }

        if (!viewModel.uiState.value.planned) {
            return false
        }

        return !navController.popBackStack()
    }

    override fun displayCloseWarning() {
        // No alert display necessary
    }

    companion object {
        private const val ARG_PROPOSAL_UUID = "arg-proposal-uuid"
        fun instance(proposalUuid: String): DateAtEightRespondProposeFragment {
            return DateAtEightRespondProposeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PROPOSAL_UUID, proposalUuid)
                }
            }
        }
    }
}
