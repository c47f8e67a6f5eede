/*
 * Shows a modal bottom sheet explaining a three-step flow, with a continue button. Title, step
 * texts and button label come from the translations object. Each step gets a fixed drawable icon,
 * and the steps are passed as ExplanationStep values to ExplanationSheetContent. When the user
 * dismisses the sheet, dismissAction runs directly. Continue runs action only after the sheet has
 * finished hiding.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zalrito.dateateight.enrolment.explanation

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalrito.coredesignsystem.color.ICColorToken
import com.zalrito.coredesignsystem.color.ic
import com.zalrito.dateateight.R
import com.zalrito.shared.models.translations.DateAtEightHowItWorksTranslation

import kotlinx.coroutines.launch

@Composable
fun EnrollmentExplanationSheet(
    translations: DateAtEightHowItWorksTranslation,
    action: () -> Unit,
    dismissAction: () -> Unit
) {
    // Skipping the partially expanded state means the sheet opens at full height and has no
    // half-open stop.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to the composition, which lets the click callback run the suspending
    // hide(); leaving composition cancels it.
    val coroutineScope = rememberCoroutineScope()

    // The continue lambda is remembered with scope, sheet state and action as keys, so passing a
    // new action instance rebuilds it.
    ModalBottomSheet(
        onDismissRequest = dismissAction,
        sheetState = modalBottomSheetState,
        containerColor = Color.ic(ICColorToken.BgToken(ICColorToken.Bg.elevated)),
        dragHandle = {
            BottomSheetDefaults.DragHandle(
                width = 30.dp,
                height = 4.dp,
                color = Color.ic(ICColorToken.BgToken(ICColorToken.Bg.tertiary))
            )
        },
        content = {
            ExplanationSheetContent(
                title = translations.title,
                steps = listOf(
                    ExplanationStep(
                        title = translations.stepOne.title,
                        description = translations.stepOne.description,
                        icon = R.drawable.ic_people_choice
                    ),
                    ExplanationStep(
                        title = translations.stepTwo.title,
                        description = translations.stepTwo.description,
                        icon = R.drawable.ic_people_checkmark
                    ),
                    ExplanationStep(
                        title = translations.stepThree.title,
                        description = translations.stepThree.description,
                        icon = R.drawable.ic_lock_bold
                    )
                ),
                buttonText = translations.continueButton,
                onContinue = remember(coroutineScope, modalBottomSheetState, action) {
                    {
                        // Hide the sheet first, then run the action once it is closed
                        coroutineScope.launch {
                            // hide() suspends until the hide animation ends; if the coroutine is
                            // cancelled meanwhile, action below is never invoked.
                            modalBottomSheetState.hide()
                            action.invoke()
                        }
                    }
                }
            )
        }
    )
}
