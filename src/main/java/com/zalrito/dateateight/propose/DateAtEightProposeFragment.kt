package com.zalrito.dateateight.propose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.imagetools.imageloader.ImageLoader
import com.zalrito.places.PlacesHelper
import com.zalrito.shared.ClosePreventing
import com.zalrito.shared.TabbarContaining
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DateAtEightProposeFragment : Fragment(), TabbarContaining, ClosePreventing {

    companion object {
        private const val ARG_PAIR_UUID = "arg-pair-uuid"
        private const val ARG_UNFINISHED = "arg-unfinished"
        fun instance(pairUuid: String?, unfinished: Boolean) =
            DateAtEightProposeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAIR_UUID, pairUuid)
                    putBoolean(ARG_UNFINISHED, unfinished)
                }
            }
    }

    private lateinit var navController: NavHostController

    /**
     * requireArguments throws unless the fragment was built through instance().
     */
    private val viewModel: DateAtEightProposeViewModel by viewModel {
        parametersOf(
            requireArguments().getString(ARG_PAIR_UUID),
            requireArguments().getBoolean(ARG_UNFINISHED),
        )
    }

    private val faceDetectionService: FaceDetectionService by inject()
    private val imageLoader: ImageLoader by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        PlacesHelper.init(requireContext())
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view lifecycle, not the fragment, which can
            // outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // canBeClosed reads this, so it is only set after the first composition.
                navController = rememberNavController()
                MaterialTheme {
                    val unfinished = arguments?.getBoolean(ARG_UNFINISHED) ?: false
                    DateAtEightProposeBase(
                        navController,
                        unfinished,
                        viewModel,
                        faceDetectionService,
                        imageLoader,
                        ::finish
                    )
                }
            }
            // Consumes touches so they don't fall through to views underneath.
            isClickable = true
        }
    }


    override fun hasTabbar(): Boolean = false

    fun finish() {
        val mgr = parentFragmentManager
        // Popping after the state is saved throws, so the close is dropped instead.
        if (!isAdded || mgr.isStateSaved) {
            return
        }
        mgr.popBackStackImmediate()
    }

    /**
     * Returning false means the caller keeps the screen; this fragment handles its own exit.
     */
    override fun canBeClosed(): Boolean {
        // An unavailable partner pops the whole screen here, so false keeps the caller from
        // closing it a second time.
        if (viewModel.uiState.value.partnerUnavailable) {
            finish()
            return false
        }
        return if (viewModel.uiState.value.planned) {
            // A planned date first unwinds the inner navigation and reports closable only once
            // nothing is left to pop.
            !navController.popBackStack()
        } else {
            false
        }
    }

    override fun displayCloseWarning() {

    }
}
