/*
 * Runs a multi-step enrolment flow as a Compose navigation graph inside a Fragment. The fragment
 * builds a ComposeView that hosts DateAtEightBase, whose NavHost holds five routes: Explanation,
 * PushPermission, Time, Place and GetReady. Each screen reads the view model's uiState and
 * translations, calls view model methods when the user acts, and then navigates. Route strings are
 * shared with EnrollmentStep names, because initialStep().name and checkNotificationState().name
 * are used directly as routes. Platform work, such as the permission prompt, opening system
 * settings and popping the fragment, is handed back to the fragment through callbacks, and
 * onResume re-syncs the graph with the view model's step.
 */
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
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.dateateight.enrolment.explanation.EnrollmentExplanationSheet
import com.zalrito.dateateight.enrolment.notifications.AccountPushDialog
import com.zalrito.dateateight.enrolment.notifications.EnableNotificationsScreen
import com.zalrito.dateateight.enrolment.place.CityWarningDialog
import com.zalrito.dateateight.enrolment.place.EnrollmentPlaceScreen
import com.zalrito.dateateight.enrolment.ready.GetReadyScreen
import com.zalrito.dateateight.enrolment.time.EnrollmentTimeScreen
import com.zalrito.graphql.type.DateActivityType

/**
 * Host fragment for the flow; through TabbarContaining it reports that no tab bar is wanted while
 * it is shown.
 */
class DateAtEightEnrolmentFragment : Fragment(), TabbarContaining {
    /**
     * The view model comes from Koin's viewModel delegate, so it is scoped to this fragment and
     * outlives recreation of the view.
     */
    private val viewModel by viewModel<DateAtEightEnrolmentViewModel>()

    /**
     * This is assigned only inside setContent, and refreshNotificationsPermission reads it from
     * onResume, so the first composition must run before that read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        PlacesHelper.init(requireContext())
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than the
            // fragment's, so a recreated view gets a fresh composition and a new navController.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {

                // rememberNavController returns the same controller across recompositions, so
                // reassigning the field each time keeps it pointing at the controller the NavHost
                // actually uses.
                navController = rememberNavController()
                MaterialTheme {
                    DateAtEightBase(
                        navController = navController,
                        viewModel = viewModel,
                        onRequestPermission = {
                            requestPushPermission()
                        },
                        onNotificationAction = {
                            if (it == NotificationsPermissionState.SettingsOnly) {
                                // Only SettingsOnly is acted on here; any other non-Allowed state
                                // passed in leaves the user on the screen. The intent opens the
                                // system app-details page for the fixed package name built below.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri =
                                    Uri.fromParts("package", "com.zalrito", null)
                                intent.data = uri
                                startActivity(intent)
                            }
                        },
                        onFinished = {
                            finish()
                        }
                    )
                }
            }

            // A clickable root view consumes touches, so they do not fall through to views
            // underneath this fragment.
            isClickable = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first, so returning from the permission prompt or
        // system settings moves the graph to whatever step the view model now reports.
        refreshNotificationsPermission()
    }

    private fun refreshNotificationsPermission() {
        val getState = viewModel.checkNotificationState()

        // When the view model already reports Time while PushPermission is still showing,
        // notificationsEnabled is called before the navigation below leaves that screen.
        if (getState == EnrollmentState.EnrollmentStep.Time && navController.currentDestination?.route == "PushPermission") {
            viewModel.notificationsEnabled()
        }

        // The step's name must match one of the NavHost routes, or navigate throws
        // IllegalArgumentException. popUpTo with inclusive removes any existing entry for that
        // route first, so the route is never stacked twice. For example, with stack [Time] and
        // step Time, the old Time entry is popped and a new one pushed, which leaves one entry.
        navController.navigate(route = getState.name) {
            popUpTo(getState.name) {
                inclusive = true
            }
        }
    }

    private fun requestPushPermission() {
        // The runtime notification permission only exists from API 33, so on older versions
        // nothing is requested and no navigation happens from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val fcm = FCMPermissionManager(requireActivity())
            fcm.requestPushNotificationPermission {
                // The callback value is compared with true, so both false and null leave the user
                // on PushPermission.
                if (it == true) {
                    // PushPermission is removed from the stack, so back from Time skips it.
                    navController.navigate(route = "Time") {
                        popUpTo("PushPermission") {
                            inclusive = true
                        }
                    }
                }
            }
        }
    }

    fun finish() {
        val fragmentManager = parentFragmentManager
        // popBackStack after the state is saved throws IllegalStateException, and a detached
        // fragment has no usable manager, so both cases return without doing anything.
        if(!isAdded || fragmentManager.isStateSaved) {
            return
        }

        fragmentManager.popBackStack()
    }

    override fun hasTabbar(): Boolean {
        return false
    }
}

/**
 * Stateless flow host: all fragment and platform actions arrive as callbacks, so this composable
 * only drives navigation and view model calls.
 */
@Composable
fun DateAtEightBase(
    navController: NavHostController,
    viewModel: DateAtEightEnrolmentViewModel,
    onRequestPermission: () -> Unit,
    onNotificationAction: (NotificationsPermissionState) -> Unit,
    onFinished: () -> Unit,
) {
    // Each uiState emission recomposes the graph's screens with the new state.
    val state by viewModel.uiState.collectAsState()
    // The start route is the name of the view model's initial step and must match one of the
    // composable routes below.
    val startDestination = viewModel.initialStep().name

    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
        },
        popEnterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
        },
        popExitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
        }
    ) {
        composable("Explanation") {
            EnrollmentExplanationSheet(
                translations = viewModel.translations.enrollment.howItWorksScreen,
                action = remember(viewModel, navController) {
                    {
                        // continueFromExplanation picks the next step. Both branches pop
                        // Explanation inclusively, so back from the next screen does not return to
                        // the explanation.
                        val nextStep = viewModel.continueFromExplanation()
                        if (nextStep == EnrollmentState.EnrollmentStep.PushPermission) {
                            navController.navigate("PushPermission") {
                                popUpTo("Explanation") {
                                    inclusive = true
                                }
                            }
                        } else {
                            navController.navigate("Time") {
                                popUpTo("Explanation") {
                                    inclusive = true
                                }
                            }
                        }
                    }
                },
                dismissAction = remember(viewModel, onFinished) {
                    {
                        // Dismissing from any screen follows the same order: close the view model
                        // first, then let the fragment pop itself.
                        viewModel.close()
                        onFinished()
                    }
                }
            )
        }

        composable("PushPermission") {
            // LaunchedEffect(Unit) fires once each time this destination enters composition, so
            // the system prompt is requested on arrival and not on recomposition.
            LaunchedEffect(Unit) {
                onRequestPermission()
            }
            EnableNotificationsScreen(
                screenTitle = viewModel.translations.navigationTitle,
                translations = viewModel.translations.enrollment.enableNotificationsScreen,
                action = remember(state, navController, onNotificationAction) {
                    {
                        // Allowed goes straight to Time and drops PushPermission; other states are
                        // handed to the fragment.
                        if (state.notificationsState == NotificationsPermissionState.Allowed) {
                            navController.navigate("Time") {
                                popUpTo("PushPermission") {
                                    inclusive = true
                                }
                            }
                        } else {
                            onNotificationAction(state.notificationsState)
                        }
                    }
                },
                dismissAction = remember(viewModel, onFinished) {
                    {
                        viewModel.close()
                        onFinished()
                    }
                }
            )

            // The dialog shows over the screen while the flag is set. onTurnOn navigates only when
            // enableAccountPush invokes its callback, and cancel ends the whole flow.
            if (state.showAccountPushPrompt) {
                AccountPushDialog(
                    translations = viewModel.translations.enrollment.enableNotificationsScreen.permissionAlert,
                    onTurnOn = remember(viewModel, navController) {
                        {
                            viewModel.enableAccountPush {
                                navController.navigate("Time") {
                                    popUpTo("PushPermission") {
                                        inclusive = true
                                    }
                                }
                            }
                        }
                    },
                    onCancel = remember(viewModel, onFinished) {
                        {
                            viewModel.close()
                            onFinished()
                        }
                    }
                )
            }
        }

        composable("Time") {
            EnrollmentTimeScreen(
                selected = state.time,
                screenTitle = viewModel.translations.navigationTitle,
                title = viewModel.translations.enrollment.timeScreen.title,
                text = viewModel.translations.enrollment.timeScreen.description,
                morningActivity = viewModel.translations.enrollment.timeScreen.morningActivityLabel,
                morningTime = viewModel.translations.enrollment.timeScreen.morningTimeLabel,
                eveningActivity = viewModel.translations.enrollment.timeScreen.eveningActivityLabel,
                eveningTime = viewModel.translations.enrollment.timeScreen.eveningTimeLabel,
                button = viewModel.translations.enrollment.timeScreen.button,
                selectAction = remember(viewModel) { { selectedTime: DateActivityType -> viewModel.selectTime(selectedTime) } },
                action = remember(viewModel, navController) {
                    {
                        viewModel.continueFromTime()
                        // A plain navigate keeps Time on the stack, so back from Place returns to
                        // Time.
                        navController.navigate("Place")
                    }
                },
                dismissAction = remember(viewModel, onFinished) {
                    {
                        viewModel.close()
                        onFinished()
                    }
                }
            )
        }

        composable("Place") {
            EnrollmentPlaceScreen(
                screenTitle = viewModel.translations.navigationTitle,
                title = viewModel.translations.enrollment.placeScreen.title,
                cityLabel = viewModel.translations.enrollment.placeScreen.cityLabel,
                cityValue = state.city,
                neighbourhoodLabel = viewModel.translations.enrollment.placeScreen.neighbourhoodLabel,
                neighbourhoodValue = state.neighbourhood,
                neighbourhoodPlaceholder = viewModel.translations.enrollment.placeScreen.neighbourhoodPlaceholder,
                button = viewModel.translations.enrollment.placeScreen.button,
                cities = state.cities,
                loading = state.loading,
                searchingNeighbourhood = state.searchingNeighbourhood,
                cityAction = remember(viewModel) { { viewModel.showCityWarning() } },
                searchAction = remember(viewModel) { { query: String -> viewModel.searchNeighbourhood(query) } },
                selectAction = remember(viewModel) { { prediction: AutocompletePrediction -> viewModel.selectNeighbourhood(prediction) } },
                action = remember(viewModel, navController) {
                    {
                        // Navigation follows submitEnrolment at once, without waiting on any
                        // result from it. Popping up to Time inclusively clears the form steps:
                        // stack [Time, Place] becomes [GetReady], so back cannot return to the
                        // form.
                        viewModel.submitEnrolment()
                        navController.navigate("GetReady") {
                            popUpTo("Time") {
                                inclusive = true
                            }
                        }
                    }
                },
                backAction = remember(navController) {
                    {
                        // Pops Place and returns to Time, which the navigate without popUpTo left
                        // on the stack.
                        navController.popBackStack()
                    }
                }
            )

            // The dialog stays while cityWarning is true and is dismissed through hideCityWarning.
            if (state.cityWarning) {
                CityWarningDialog(
                    title = viewModel.translations.enrollment.placeScreen.cityUnavailableAlert.title,
                    text = viewModel.translations.enrollment.placeScreen.cityUnavailableAlert.description,
                    button = viewModel.translations.enrollment.placeScreen.cityUnavailableAlert.button,
                    dismissAction = remember(viewModel) { { viewModel.hideCityWarning() } }
                )
            }
        }

        composable("GetReady") {
            GetReadyScreen(
                screenTitle = viewModel.translations.navigationTitle,
                translations = viewModel.translations.enrollment.getReadyScreen,
                action = remember(viewModel, onFinished) {
                    {
                        // The final step reuses the dismissal order, closing the view model and
                        // then popping the fragment.
                        viewModel.close()
                        onFinished()
                    }
                }
            )
        }
    }
}
