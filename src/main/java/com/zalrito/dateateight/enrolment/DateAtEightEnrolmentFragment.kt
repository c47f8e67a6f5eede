package com.zalrito.dateateight.enrolment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.zalrito.dateateight.domain.usecases.NotificationsPermissionState
import com.zalrito.places.PlacesHelper
import com.zalrito.shared.TabbarContaining
import com.zalrito.shared.fcm.FCMPermissionManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class DateAtEightEnrolmentFragment : Fragment(), TabbarContaining {
    private val viewModel by viewModel<DateAtEightEnrolmentViewModel>()

    private lateinit var navController: NavHostController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        PlacesHelper.init(requireContext())
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {

                navController = rememberNavController()
                MaterialTheme {
                    DateAtEightBase(
                        navController = navController,
                        viewModel = viewModel,
                        requestPushPermission = {
                            requestPushPermission()
                        },
                        launchSettingsActivity = {
                            if (it == NotificationsPermissionState.SettingsOnly) {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri =
                                    Uri.fromParts("package", "com.zalrito", null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        },
                        goBack = {
                            finish()
                        }
                    )
                }
            }

            // A clickable root consumes touches that would otherwise reach views underneath.
            isClickable = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so a permission change made in system settings is picked up on
        // return.
        refreshNotificationsPermission()
    }

    private fun refreshNotificationsPermission() {
        val getState = viewModel.checkNotificationState()

        // Coming back to the push-permission screen with the state already at Time means
        // permission was just granted, so the view model is told before navigating away.
        if (getState == EnrollmentState.EnrollmentStep.Time && navController.currentDestination?.route == "PushPermission") {
            viewModel.notificationsEnabled()
        }

        // Popping any earlier copy of the same route keeps repeated onResume calls from stacking
        // duplicate destinations.
        navController.navigate(route = getState.name) {
            popUpTo(getState.name) {
                inclusive = true
            }
        }
    }

    private fun requestPushPermission() {
        // Below API 33 nothing is requested and the screen stays put.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val fcm = FCMPermissionManager(requireActivity())
            fcm.requestPushNotificationPermission {
                if (it == true) {
                    // Explanation is removed from the stack, so back from Time skips it.
                    navController.navigate(route = "Time") {
                        popUpTo("Explanation") {
                            inclusive = true
                        }
                    }
                }
            }
        }
    }

    fun finish() {
        val fragmentManager = parentFragmentManager
        // Popping after state is saved throws, so the call is skipped instead.
        if(!isAdded || fragmentManager.isStateSaved) {
            return
        }

        fragmentManager.popBackStack()
    }

    override fun hasTabbar(): Boolean {
        return false
    }
}
