/*
 * Shows the registration step that the view model's collected uiState names as current, and draws
 * nothing else. Data flows down: display text comes from view-model properties, while selections,
 * enabled flags and the loading flag come from the collected state snapshot. User actions flow
 * back up as lambdas that call view-model methods. Those methods update uiState, which recomposes
 * this function and can switch the branch taken. Dialogs, sheets and the face-verification content
 * are emitted after the step screen in the same Box, so they draw on top of it, and they appear
 * only while their flags in state are set. Camera, gallery, Google sign-in and face-verification
 * work is handed off to the caller's lambdas or the hosting activity.
 */
package com.zalrito.components.registerslider

import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.intro.GoogleViewModel
import com.zalrito.components.registerslider.components.ChildrenScreen
import com.zalrito.components.registerslider.components.CityScreen
import com.zalrito.components.registerslider.components.DateOfBirthScreen
import com.zalrito.components.registerslider.components.DatingIntentionsScreen
import com.zalrito.components.registerslider.components.EmailCodeScreen
import com.zalrito.components.registerslider.components.EmailScreen
import com.zalrito.components.registerslider.components.ExtraGenderScreen
import com.zalrito.components.registerslider.components.FamilyPlansScreen
import com.zalrito.components.registerslider.components.GenderScreen
import com.zalrito.components.registerslider.components.HeightScreen
import com.zalrito.components.registerslider.components.InterestedInScreen
import com.zalrito.components.registerslider.components.IntroScreen
import com.zalrito.components.registerslider.components.JobScreen
import com.zalrito.components.registerslider.components.MorePhotosGuidelinesSheet
import com.zalrito.components.registerslider.components.MorePhotosScreen
import com.zalrito.components.registerslider.components.NameScreen
import com.zalrito.components.registerslider.components.PhoneCodeScreen
import com.zalrito.components.registerslider.components.PhoneScreen
import com.zalrito.components.registerslider.components.PhotoGuidelinesSheet
import com.zalrito.components.registerslider.components.PhotoIntroScreen
import com.zalrito.components.registerslider.components.PhotoPickerSheet
import com.zalrito.components.registerslider.components.PhotoScreen
import com.zalrito.components.registerslider.components.SocialScreen
import com.zalrito.components.registerslider.components.SurveyScreen
import com.zalrito.components.registerslider.components.VerificationExplanationScreen
import com.zalrito.components.registerslider.components.VerificationFailedScreen
import com.zalrito.components.registerslider.components.VerificationIntroScreen
import com.zalrito.components.registerslider.components.VerificationSuccessScreen

/**
 * Parameters other than the two view models and the analyzer are hooks into the host. cameraPicker
 * and photoPicker receive the PhotoSelectionSource of the sheet that called them: IntroUpload,
 * PhotoUpload, FailedVerificationUpload or MorePhotosUpload, depending on the step.
 * initFacetecAction runs before the view model confirms the verification intro. facetecAction runs
 * from the explanation screen's button. rekognitoionCallback is passed unchanged to
 * FaceVerificationContent.
 */
@Composable
fun RegistrationFlowBase(
    viewModel: RegistrationViewModel,
    googleViewModel: GoogleViewModel,
    cameraPicker: (PhotoSelectionSource) -> Unit,
    photoPicker: (PhotoSelectionSource) -> Unit,
    analyzer: AnalyzerTool,
    initFacetecAction: () -> Unit,
    facetecAction: () -> Unit,
    rekognitoionCallback: (success: Boolean) -> Unit
) {
    // collectAsState subscribes to uiState for as long as this composable stays in composition.
    // Every emission recomposes each place below that reads state.value, so each branch always
    // renders from the latest snapshot.
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The host must be an AppCompatActivity. If it is another kind of activity, or if there is no
    // activity, this cast throws during the first composition.
    val activity = LocalActivity.current as AppCompatActivity
    // Resolved once per composition and captured by the Social step's Google lambda, together with
    // the activity.
    val googleId = stringResource(R.string.g_clientId)

    // Box stacks its children in emission order, so later overlays cover the step screen. Children
    // start at TopStart; only the loading spinner in the fallback branch asks for Center.
    Box(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.windowBackgroundColor)),
        contentAlignment = Alignment.TopStart
    ) {
        // Each branch is independent and keyed only by currentStep(). Steps not listed here fall
        // through to the else branch, which shows at most a spinner.
        when (state.value.currentStep()) {
            // The first four arguments are plain labels. The Google action hands the activity and
            // client id to googleViewModel. The skip action is the only one that goes back to the
            // registration view model.
            RegistrationStep.Social -> {
                SocialScreen(
                    viewModel.socialConnectTitle,
                    viewModel.socialConnectText,
                    viewModel.socialConnectAction,
                    viewModel.socialConnectAction2,
                    { googleViewModel.attachGoogle(activity, googleId) },
                    { viewModel.skipSocial() }
                )
            }

            // The phone-code list and the selected code come from state. The typed value, hint and
            // error text are read from the view model. validatePhone is called with each input
            // change, and savePhone is called with the value the screen submits.
            RegistrationStep.Phone -> {
                PhoneScreen(
                    viewModel.phoneTitle,
                    viewModel.phoneInfo,
                    state.value.phoneState.codes,
                    state.value.phoneState.selectedPhoneCode,
                    viewModel.phoneValue,
                    viewModel.phoneHint,
                    viewModel.phoneButton,
                    viewModel.phoneError,
                    state.value.phoneState.phoneButtonEnabled,
                    state.value.loading,
                    { viewModel.selectPhoneCode(it) },
                    { viewModel.validatePhone(it) },
                    { viewModel.savePhone(it) }
                )

                // The else-if means at most one phone dialog is visible at a time. If
                // phoneConfirmation is true and the error code is also 1008, only the confirmation
                // shows until it is resolved.
                if (state.value.phoneState.phoneConfirmation) {
                    // A back press, the dismiss request and the negative button all go to
                    // cancelPhoneConfirmation. Only the positive button calls confirmPhone. Clicks
                    // outside are ignored, so the user must choose one path.
                    AlertDialog(
                        onDismissRequest = { viewModel.cancelPhoneConfirmation() },
                        confirmButton = {
                            TextButton(onClick = { viewModel.confirmPhone() }) {
                                // Every dialog label in this function uses colorPrimary5, so
                                // changing the dialog palette means editing each Text.
                                Text(
                                    viewModel.phoneAlertPositive,
                                    color = colorResource(R.color.colorPrimary5)
                                )
                            }
                        },
                        modifier = Modifier.padding(dimensionResource(R.dimen.general_margin_v5)),
                        dismissButton = {
                            TextButton(onClick = { viewModel.cancelPhoneConfirmation() }) {
                                Text(
                                    viewModel.phoneAlertNegative,
                                    color = colorResource(R.color.colorPrimary5)
                                )
                            }
                        },
                        text = {
                            Text(
                                viewModel.phoneAlertText,
                                color = colorResource(R.color.colorPrimary5)
                            )
                        },
                        shape = RectangleShape,
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = false
                        )
                    )
                } else if (state.value.phoneState.phoneErrorCode == 1008) {
                    // Reuses the phoneLimit texts, which the PhoneCode step's 1007 dialog also
                    // uses. Editing those strings changes both dialogs.
                    AlertDialog(
                        onDismissRequest = { viewModel.dismissPhoneError() },
                        confirmButton = {
                            TextButton(onClick = { viewModel.dismissPhoneError() }) {
                                Text(
                                    viewModel.phoneLimitButton,
                                    color = colorResource(R.color.colorPrimary5)
                                )
                            }
                        },
                        modifier = Modifier.padding(dimensionResource(R.dimen.general_margin_v5)),
                        title = {
                            Text(
                                viewModel.phoneLimitTitle,
                                color = colorResource(R.color.colorPrimary5)
                            )
                        },
                        text = {
                            Text(
                                viewModel.phoneLimitText,
                                color = colorResource(R.color.colorPrimary5)
                            )
                        },
                        shape = RectangleShape,
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = false
                        )
                    )
                }
            }

            // The code being typed comes from state; labels come from the view model. The lambdas
            // are passed in this order: resend, then clear. EmailCodeScreen below takes clear,
            // then resend. Keep each list aligned with its own screen's parameters, or the actions
            // swap silently.
            RegistrationStep.PhoneCode -> {
                PhoneCodeScreen(
                    viewModel.phoneCodeTitle,
                    viewModel.phoneCodeText,
                    state.value.phoneCodeState.phoneCode,
                    viewModel.phoneCodeHint,
                    viewModel.phoneCodeResend,
                    viewModel.phoneCodeButton,
                    state.value.loading,
                    viewModel.phoneCodeError,
                    { viewModel.validatePhoneCode(it) },
                    { viewModel.resendPhoneCode() },
                    { viewModel.clearPhoneCode() },
                    { viewModel.savePhoneCode(it) },
                    { viewModel.editPhone() }
                )

                // Only code 1007 opens this dialog. It shares the phone-limit texts with the Phone
                // step but clears itself through dismissPhoneCodeError, and it stays visible until
                // that call changes the code.
                if (state.value.phoneCodeState.phoneCodeErrorCode == 1007) {
                    AlertDialog(
                        onDismissRequest = { viewModel.dismissPhoneCodeError() },
                        confirmButton = {
                            TextButton(onClick = { viewModel.dismissPhoneCodeError() }) {
                                Text(
                                    viewModel.phoneLimitButton,
                                    color = colorResource(R.color.colorPrimary5)
                                )
                            }
                        },
                        modifier = Modifier.padding(dimensionResource(R.dimen.general_margin_v5)),
                        title = {
                            Text(
                                viewModel.phoneLimitTitle,
                                color = colorResource(R.color.colorPrimary5)
                            )
                        },
                        text = {
                            Text(
                                viewModel.phoneLimitText,
                                color = colorResource(R.color.colorPrimary5)
                            )
                        },
                        shape = RectangleShape,
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = false
                        )
                    )
                }
            }

            // Works like the Phone step without a code picker. The enabled flag and loading come
            // from state; validateEmail and saveEmail receive the screen's text.
            RegistrationStep.Email -> {
                EmailScreen(
                    viewModel.emailTitle,
                    viewModel.emailText,
                    viewModel.emailValue,
                    viewModel.emailHint,
                    viewModel.emailButton,
                    viewModel.emailError,
                    state.value.emailState.emailButtonEnabled,
                    state.value.loading,
                    { viewModel.validateEmail(it) },
                    { viewModel.saveEmail(it) }
                )
            }

            // Passes two different error values: the state flag that decides whether an error
            // shows, and the view model's error text that is displayed.
            RegistrationStep.EmailCode -> {
                EmailCodeScreen(
                    viewModel.emailCodeTitle,
                    viewModel.emailCodeText,
                    state.value.emailCodeState.emailCode,
                    viewModel.emailCodeHint,
                    viewModel.emailCodeResend,
                    viewModel.emailCodeButton,
                    state.value.loading,
                    state.value.emailCodeState.emailCodeError,
                    viewModel.emailCodeError,
                    { viewModel.validateEmailCode(it) },
                    { viewModel.clearEmailCode() },
                    { viewModel.resendEmailCode() },
                    { viewModel.saveEmailCode(it) },
                    { viewModel.editEmail() }
                )
            }

            // A single confirm action. Loading is passed so the screen can reflect an in-flight
            // request.
            RegistrationStep.Intro -> {
                IntroScreen(
                    viewModel.introTitle,
                    viewModel.introText,
                    viewModel.introButton,
                    state.value.loading,
                    { viewModel.confirmIntro() }
                )
            }

            // From this step on, most screens take viewModel.progress as their first argument.
            // validateName runs on input, and confirmName receives the final value.
            RegistrationStep.Name -> {
                NameScreen(
                    viewModel.progress,
                    viewModel.nameTitle,
                    viewModel.nameHint,
                    state.value.nameState.nameError,
                    viewModel.nameErrorMessage,
                    viewModel.nameInfo,
                    viewModel.nameButton,
                    state.value.nameState.nameButtonEnabled,
                    state.value.loading,
                    { viewModel.validateName(it) },
                    { viewModel.confirmName(it) }
                )
            }

            // loadCities is given the screen's input to fetch matching cities into cityState.
            // selectCity records a choice. confirmCity takes no argument, so the selection must
            // already be stored by selectCity.
            RegistrationStep.City -> {
                CityScreen(
                    viewModel.progress,
                    viewModel.cityTitle,
                    viewModel.cityHint,
                    state.value.cityState.cities,
                    state.value.cityState.selectedCity,
                    viewModel.cityButton,
                    state.value.cityState.citiesButtonEnabled,
                    state.value.loading,
                    { viewModel.loadCities(it) },
                    { viewModel.selectCity(it) },
                    { viewModel.confirmCity() }
                )
            }

            // Same validate-then-confirm shape as the Name step. The error flag comes from
            // jobState, and the error message is read from the view model.
            RegistrationStep.Job -> {
                JobScreen(
                    viewModel.progress,
                    viewModel.jobTitle,
                    viewModel.jobText,
                    viewModel.jobHint,
                    state.value.jobState.jobError,
                    viewModel.jobErrorMessage,
                    viewModel.jobButton,
                    state.value.jobState.jobButtonEnabled,
                    state.value.loading,
                    { viewModel.validateJob(it) },
                    { viewModel.confirmJob(it) }
                )
            }

            // dobMask needs the Android Context, so it is computed here with the composition-local
            // context rather than stored. confirmDob receives the entered value.
            RegistrationStep.DateOfBirth -> {
                DateOfBirthScreen(
                    viewModel.progress,
                    viewModel.dobTitle,
                    viewModel.dobMask(context),
                    viewModel.dobHint,
                    viewModel.dobError,
                    viewModel.dobInfo,
                    viewModel.dobButton,
                    state.value.dobState.dobEnabled,
                    state.value.loading,
                    { viewModel.confirmDob(it) }
                )

                // Shown while agePopup is set in dobState. The confirm button goes to confirmAge;
                // a back press, the dismiss request and the cancel button all go to cancelAge.
                if (state.value.dobState.agePopup) {
                    AlertDialog(
                        modifier = Modifier.padding(dimensionResource(R.dimen.general_margin_v5)),
                        onDismissRequest = { viewModel.cancelAge() },
                        confirmButton = {
                            TextButton(onClick = { viewModel.confirmAge() }) {
                                Text(
                                    viewModel.ageAlertConfirm,
                                    color = colorResource(R.color.colorPrimary5)
                                )
                            }
                        },
                        dismissButton = {
                            TextButton(onClick = { viewModel.cancelAge() }) {
                                Text(
                                    viewModel.ageAlertCancel,
                                    color = colorResource(R.color.colorPrimary5)
                                )
                            }
                        },
                        title = {
                            Text(
                                viewModel.ageAlertTitle,
                                color = colorResource(R.color.colorPrimary5)
                            )
                        },
                        text = {
                            Text(
                                viewModel.ageAlertText,
                                color = colorResource(R.color.colorPrimary5)
                            )
                        },
                        shape = RectangleShape,
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = false,
                        )
                    )
                }
            }

            // The gender list, its selection, the show-to options and the show-on-profile toggle
            // all come from genderState. Each of the three switch callbacks updates one of them.
            // confirmGender takes no argument and relies on what the switches stored.
            RegistrationStep.Gender -> {
                GenderScreen(
                    viewModel.progress,
                    viewModel.genderTitle,
                    viewModel.gendersTitle,
                    state.value.genderState.genders,
                    state.value.genderState.selectedGender,
                    viewModel.showToTitle,
                    state.value.genderState.showTos,
                    state.value.genderState.selectedShowTo,
                    viewModel.showTitle,
                    state.value.genderState.show,
                    viewModel.jobButton,
                    state.value.genderState.gendersButtonEnabled,
                    state.value.loading,
                    { viewModel.switchGender(it) },
                    { viewModel.switchShowTo(it) },
                    { viewModel.showGenderOnProfile(it) },
                    { viewModel.confirmGender() }
                )

                // The extra-genders overlay is drawn on top of GenderScreen. Choosing an entry
                // there calls the same switchGender as the main list, so both lists write to one
                // selection. searchExtraGenders receives the search text.
                if (state.value.genderExtraState.showExtraGenders) {
                    ExtraGenderScreen(
                        viewModel.gendersTitle,
                        viewModel.gendersSearchHint,
                        state.value.genderExtraState.extraGenders,
                        { viewModel.searchExtraGenders(it) },
                        { viewModel.switchGender(it) }
                    )
                }
            }

            // The next five steps share one shape: options and the current selection come from
            // their own state slice, switchX records a tap, and confirmX takes no argument and
            // submits what was stored.
            RegistrationStep.InterestedIn -> {
                InterestedInScreen(
                    viewModel.progress,
                    viewModel.interestedInTitle,
                    state.value.interestedInState.interestedIn,
                    state.value.interestedInState.selectedInterestedIn,
                    viewModel.interestedInButton,
                    state.value.interestedInState.interestedInEnabled,
                    state.value.loading,
                    { viewModel.switchInterestedIn(it) },
                    { viewModel.confirmInterestedIn() }
                )
            }

            RegistrationStep.Height -> {
                HeightScreen(
                    viewModel.progress,
                    viewModel.heightTitle,
                    state.value.heightState.heights,
                    state.value.heightState.selectedHeight,
                    viewModel.heightButton,
                    state.value.heightState.heightEnabled,
                    state.value.loading,
                    { viewModel.switchHeight(it) },
                    { viewModel.confirmHeight() }
                )
            }

            RegistrationStep.Children -> {
                ChildrenScreen(
                    viewModel.progress,
                    viewModel.childrenTitle,
                    state.value.childrenState.children,
                    state.value.childrenState.selectedChildren,
                    viewModel.childrenButton,
                    state.value.childrenState.childrenEnabled,
                    state.value.loading,
                    { viewModel.switchChildren(it) },
                    { viewModel.confirmChildren() }
                )
            }

            RegistrationStep.FamilyPlans -> {
                FamilyPlansScreen(
                    viewModel.progress,
                    viewModel.familyPlansTitle,
                    state.value.familyPlansState.familyPlans,
                    state.value.familyPlansState.selectedFamilyPlan,
                    viewModel.familyPlansButton,
                    state.value.familyPlansState.familyPlanEnabled,
                    state.value.loading,
                    { viewModel.switchFamilyPlans(it) },
                    { viewModel.confirmFamilyPlans() }
                )
            }

            RegistrationStep.DatingIntentions -> {
                DatingIntentionsScreen(
                    viewModel.progress,
                    viewModel.datingIntentionsTitle,
                    state.value.datingIntentionsState.datingIntentions,
                    state.value.datingIntentionsState.selectedDatingIntention,
                    viewModel.datingIntentionsButton,
                    state.value.datingIntentionsState.datingIntentionsEnabled,
                    state.value.loading,
                    { viewModel.switchDatingIntentions(it) },
                    { viewModel.confirmDatingIntentions() }
                )
            }

            // survey!! means surveyState.survey must be non-null whenever the step is Survey; if
            // it is null, the force-unwrap throws during composition. Option, sub-option and
            // free-text input each have their own callback, and saveSurvey submits the result.
            RegistrationStep.Survey -> {
                SurveyScreen(
                    viewModel.progress,
                    state.value.surveyState.survey!!.questions,
                    state.value.surveyState.selectedSurveyOption,
                    state.value.surveyState.selectedSurveySubOption,
                    state.value.surveyState.survey!!.actions,
                    state.value.surveyState.surveyButtonEnabled,
                    state.value.loading,
                    { viewModel.selectSurveyOption(it) },
                    { viewModel.selectSurveySubOption(it) },
                    { viewModel.validateSurveyText(it) },
                    { viewModel.saveSurvey() }
                )
            }

            RegistrationStep.PhotoIntro -> {
                // Called in the composition body, not in an effect. It therefore runs again on
                // every recomposition of this branch, meaning each uiState emission while this
                // step is shown.
                viewModel.checkCameraPermission()

                // Receives the upload progress from photoUploadState as well as the static intro
                // labels.
                PhotoIntroScreen(
                    viewModel.progress,
                    state.value.photoUploadState.photoUploadProgress,
                    viewModel.photoIntroTitle,
                    viewModel.photoIntroPoints,
                    viewModel.photoIntroButton,
                    { viewModel.confirmPhotoIntro() }
                )

                // Tags picks with IntroUpload so the host knows which step the photo belongs to.
                if (state.value.photoPickerState.photoPicker) {
                    PhotoPickerSheet(
                        PhotoSelectionSource.IntroUpload,
                        viewModel.camera,
                        viewModel.gallery,
                        { source ->
                            viewModel.closePhotoPicker()
                            // The sheet is closed in state before the host picker launches.
                            // Because photoPicker is then false, the sheet is not drawn again on
                            // the next recomposition.
                            cameraPicker(source)
                        },
                        { source ->
                            viewModel.closePhotoPicker()
                            photoPicker(source)
                        },
                        { viewModel.closePhotoPicker() }
                    )
                }
            }

            RegistrationStep.Photo -> {
                // submitPhoto and showPhotoGuidelines are the only actions. The photo preview and
                // its error come from the view model and photoState.
                PhotoScreen(
                    viewModel.progress,
                    state.value.photoUploadState.photoUploadProgress,
                    viewModel.photoTitle,
                    viewModel.photoText,
                    viewModel.photo,
                    state.value.photoState.photosError,
                    viewModel.photoButton,
                    state.value.loading,
                    viewModel.photoGuidelinesButton,
                    { viewModel.submitPhoto() },
                    { viewModel.showPhotoGuidelines() }
                )

                if (state.value.photoUploadState.photoUploadErrorCode != null) {
                    // Looks up the message for the current error code. A code missing from
                    // photoErrors yields "", and the dialog still opens with only the try-again
                    // button. For example, a code with no map entry shows a blank body.
                    val text = viewModel.photoErrors[state.value.photoUploadState.photoUploadErrorCode] ?: ""

                    // For any error code, every exit goes through cancelDuplicatePhotoAlert, which
                    // must clear photoUploadErrorCode or the dialog stays open.
                    AlertDialog(
                        modifier = Modifier.padding(dimensionResource(R.dimen.general_margin_v5)),
                        onDismissRequest = { viewModel.cancelDuplicatePhotoAlert() },
                        confirmButton = {
                            TextButton(onClick = { viewModel.cancelDuplicatePhotoAlert() }) {
                                Text(stringResource(R.string.general_try_again), color = colorResource(R.color.colorPrimary5))
                            }
                        },
                        text = {
                            Text(text, color = colorResource(R.color.colorPrimary5))
                        },
                        shape = RectangleShape,
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = false,
                        )
                    )
                }

                // Emitted before the picker sheet, so if both flags are set, the picker draws
                // above the guidelines.
                if (state.value.photoGuideState.photosGuidelines) {
                    PhotoGuidelinesSheet(
                        viewModel.photoGuidelinesTitle,
                        viewModel.photoGuidelinesPoints,
                        viewModel.photoGuidelinesButton,
                        {
                            // hidePhotoGuidelines(true) runs before showPhotoPicker, so confirming
                            // the guidelines leads straight into choosing a photo.
                            viewModel.hidePhotoGuidelines(true)
                            viewModel.showPhotoPicker()
                        },
                        {
                            // Dismissing closes any open picker and hides the guidelines with
                            // false, so no picker follows.
                            viewModel.closePhotoPicker()
                            viewModel.hidePhotoGuidelines(false)
                        }
                    )
                }

                // Same picker as the intro step, but tagged PhotoUpload.
                if (state.value.photoPickerState.photoPicker) {
                    PhotoPickerSheet(
                        PhotoSelectionSource.PhotoUpload,
                        viewModel.camera,
                        viewModel.gallery,
                        { source ->
                            viewModel.closePhotoPicker()
                            cameraPicker(source)
                        },
                        { source ->
                            viewModel.closePhotoPicker()
                            photoPicker(source)
                        },
                        { viewModel.closePhotoPicker() }
                    )
                }
            }

            RegistrationStep.VerificationIntro -> {
                VerificationIntroScreen(
                    viewModel.progress,
                    viewModel.verificationIntroTitle,
                    viewModel.verificationIntroText,
                    viewModel.verificationIntroButton,
                    state.value.loading,
                    {
                        // initFacetecAction must run before confirmVerificationIntro. Both run in
                        // the same click, so the host setup is started before the view model moves
                        // the flow on.
                        initFacetecAction()
                        viewModel.confirmVerificationIntro()
                    }
                )
            }

            RegistrationStep.VerificationExplanation -> {
                // Like the PhotoIntro call, this runs on every recomposition while this step is
                // shown.
                viewModel.checkCameraPermission()

                // The button only calls the host's facetecAction. Any state change that follows
                // has to come back through the view model.
                VerificationExplanationScreen(
                    viewModel.progress,
                    viewModel.verificationExplanationTitle,
                    viewModel.verificationExplanationPoints,
                    viewModel.verificationExplanationButton,
                    state.value.verificationExplanationState.verificationButtonEnabled,
                    state.value.loading,
                    { facetecAction() }
                )

                // Once faceVerificationSessionId is set, the face-verification content is drawn
                // over the explanation screen inside ICRekognitionTheme. It receives the State
                // object itself, not its value, so it reads the latest snapshot on its own.
                if (state.value.faceVerificationSessionId != null) {
                    ICRekognitionTheme {
                        FaceVerificationContent(viewModel, rekognitoionCallback, state)
                    }
                }
            }

            RegistrationStep.VerificationSuccess -> {
                // One confirm action, confirmFaceVerification. No photo picker is offered on this
                // step.
                VerificationSuccessScreen(
                    viewModel.progress,
                    viewModel.verificationSuccessTitle,
                    viewModel.verificationSuccessText,
                    viewModel.verificationSuccessButton,
                    state.value.loading,
                    { viewModel.confirmFaceVerification() }
                )
            }

            RegistrationStep.VerificationFailed -> {
                // The first photo uses a safe call and falls back to "", but the verification
                // photo uses data!!. So data must be non-null on this step even though the first
                // argument tolerates null.
                VerificationFailedScreen(
                    viewModel.progress,
                    state.value.photoUploadState.photoUploadProgress,
                    viewModel.verificationFailedTitle,
                    viewModel.verificationFailedText,
                    state.value.data?.photos?.firstOrNull() ?: "",
                    state.value.data!!.verificationPhoto ?: "",
                    state.value.verificationExplanationState.verificationTrailImage,
                    viewModel.verificationFailedInfoText,
                    viewModel.verificationFailedButton,
                    state.value.loading,
                    { viewModel.showPhotoPicker() }
                )

                // Reached through the failed screen's action, which calls showPhotoPicker; picks
                // are tagged FailedVerificationUpload.
                if (state.value.photoPickerState.photoPicker) {
                    PhotoPickerSheet(
                        PhotoSelectionSource.FailedVerificationUpload,
                        viewModel.camera,
                        viewModel.gallery,
                        { source ->
                            viewModel.closePhotoPicker()
                            cameraPicker(source)
                        },
                        { source ->
                            viewModel.closePhotoPicker()
                            photoPicker(source)
                        },
                        { viewModel.closePhotoPicker() }
                    )
                }
            }

            RegistrationStep.MorePhotos -> {
                // data!! requires registration data on this step. The flag is computed from the
                // photo count: with 3 photos it is false, and with 4 or more it is true.
                MorePhotosScreen(
                    viewModel.progress,
                    state.value.photoUploadState.photoUploadProgress,
                    viewModel.morePhotosTitle,
                    viewModel.morePhotosText,
                    state.value.data!!.photos,
                    viewModel.morePhotosTipsButton,
                    viewModel.morePhotosButton,
                    viewModel.canSkip,
                    viewModel.morePhotosSkipButton,
                    state.value.data!!.photos.size >= 4,
                    state.value.loading,
                    state.value.registerError,
                    state.value.shouldSkipFirstPhotoUpload(),
                    {
                        // Each photo action logs its analytics event first, then calls the view
                        // model, so the event is recorded even if the later call fails.
                        analyzer.logEvent(AnalyzerEventNames.Registration.MorePhotosAdd)
                        viewModel.showPhotoPicker()
                    },
                    {
                        analyzer.logEvent(AnalyzerEventNames.Registration.MorePhotosDelete)
                        viewModel.deletePhoto(it)
                    },
                    {
                        analyzer.logEvent(AnalyzerEventNames.Registration.MorePhotosReplace)
                        viewModel.replacePhoto(it)
                    },
                    { viewModel.showPhotoGuidelines() },
                    { viewModel.submitForApproval() }
                )

                // Same lookup and dialog as the Photo step, including the empty body for codes
                // missing from photoErrors.
                if (state.value.photoUploadState.photoUploadErrorCode != null) {
                    val text = viewModel.photoErrors[state.value.photoUploadState.photoUploadErrorCode] ?: ""

                    AlertDialog(
                        modifier = Modifier.padding(dimensionResource(R.dimen.general_margin_v5)),
                        onDismissRequest = { viewModel.cancelDuplicatePhotoAlert() },
                        confirmButton = {
                            TextButton(onClick = { viewModel.cancelDuplicatePhotoAlert() }) {
                                Text(stringResource(R.string.general_try_again), color = colorResource(R.color.colorPrimary5))
                            }
                        },
                        text = {
                            Text(text, color = colorResource(R.color.colorPrimary5))
                        },
                        shape = RectangleShape,
                        properties = DialogProperties(
                            dismissOnBackPress = true,
                            dismissOnClickOutside = false,
                        )
                    )
                }

                // Unlike the Photo step, confirming here only hides the guidelines (true) and does
                // not open the picker.
                if (state.value.photoGuideState.photosGuidelines) {
                    MorePhotosGuidelinesSheet(
                        viewModel.morePhotosGuidelinesTitle,
                        viewModel.morePhotosGuidelines,
                        viewModel.morePhotosGuidelinesButton,
                        { viewModel.hidePhotoGuidelines(true) },
                        { viewModel.hidePhotoGuidelines(false) }
                    )
                }

                // Tagged MorePhotosUpload for the host picker.
                if (state.value.photoPickerState.photoPicker) {
                    PhotoPickerSheet(
                        PhotoSelectionSource.MorePhotosUpload,
                        viewModel.camera,
                        viewModel.gallery,
                        { source ->
                            viewModel.closePhotoPicker()
                            cameraPicker(source)
                        },
                        { source ->
                            viewModel.closePhotoPicker()
                            photoPicker(source)
                        },
                        {
                            // Dismissing this sheet calls resetReplacement before closing, which
                            // no other picker sheet does. Picking from camera or gallery leaves
                            // that state untouched for the host callback.
                            viewModel.resetReplacement()
                            viewModel.closePhotoPicker()
                        }
                    )
                }
            }

            else -> {
                // Steps with no branch of their own render just the window background. The spinner
                // appears only while loading is true, centred by its own align modifier.
                if (state.value.loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(R.color.colorSecondary5)
                    )
                }
            }
        }
    }
}
