/*
 * Runs a membership-management screen. It loads the user's subscription into a state flow, turns
 * it into localized status, alert and plan-name text, and cancels the subscription. Construction
 * starts a load right away. Until a subscription arrives, the text builders return empty strings
 * or fallbacks. A confirmation flag is switched on and off by checkCancel and dismissCancel.
 * cancelSubscription marks loading while its call runs and then calls the caller's callback
 * whatever the result.
 */
package com.zalrito.components.membership.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.membership.domain.usecases.CancelSubscriptionUseCase
import com.zalrito.components.membership.domain.usecases.GetSubscriptionUseCase
import com.zalrito.shared.Result
import com.zalrito.translations.domain.repositories.TranslationsRepository
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubsManagementViewModel(
    val getSubscriptions: GetSubscriptionUseCase,
    val cancelSubscription: CancelSubscriptionUseCase,
    val analyzer: AnalyzerTool,
    val translationsRepository: TranslationsRepository
) : ViewModel() {

    /**
     * These labels are read once, when the view model is built; the text-building methods below
     * read the repository again on every call.
     */
    val screenTitle = translationsRepository.preferencesTranslation().manageMembership.header
    val title = translationsRepository.preferencesTranslation().manageMembership.title
    val subscriptionLabel =
        translationsRepository.preferencesTranslation().manageMembership.subscriptionLabel
    val statusLabel = translationsRepository.preferencesTranslation().manageMembership.statusLabel
    val primaryButton =
        translationsRepository.preferencesTranslation().manageMembership.primaryButton
    val helperText = translationsRepository.preferencesTranslation().manageMembership.helperText
    val alertTitle = translationsRepository.preferencesTranslation().manageMembership.alertTitle
    val alertPositive =
        translationsRepository.preferencesTranslation().manageMembership.alertPositive
    val alertNegative =
        translationsRepository.preferencesTranslation().manageMembership.alertNegative

    /**
     * Holds the default state until reload's first result replaces it.
     */
    var uiState = MutableStateFlow(SubsManagementState())
        private set

    init {
        reload()
    }

    fun reload() {
        viewModelScope.launch {
            // Both branches build a new state rather than copying the current one, so every field,
            // including the confirmation flag, is overwritten.
            when (val result = getSubscriptions.invoke()) {
                is Result.Success -> {
                    uiState.update { SubsManagementState(false, false, null, result.data.data) }
                }

                is Result.Error -> {
                    // No subscription is stored on error, so the text methods below fall back to
                    // their empty or default output.
                    uiState.update { SubsManagementState(false, true, "Error", null) }
                }
            }
        }
    }

    fun subscriptionStatus(): String {
        uiState.value.userSub?.let {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // endDate is parsed with the yyyy-MM-dd pattern and then reformatted in the default
            // locale's date style for display.
            val expiryDate = dateFormat.parse(it.endDate ?: "") ?: Date()
            val dateString = DateFormat.getDateInstance().format(expiryDate)

            // For "expired" and "cancelled", the result is HTML: the status label in red, a line
            // break, then the description. Any other status gets only the plain active
            // description.
            return when (it.status) {
                "expired" -> {
                    val label =
                        translationsRepository.preferencesTranslation().manageMembership.statusExpiredText
                    val desc =
                        translationsRepository.preferencesTranslation().manageMembership.statusExpiredDescription
                    // String.replace substitutes every occurrence of the placeholder, not only the
                    // first.
                    val text = desc.replace("%date%", dateString)
                    "<font color=\"red\">$label</font><br>$text"
                }

                "cancelled" -> {
                    val label =
                        translationsRepository.preferencesTranslation().manageMembership.statusCancelledText
                    val desc =
                        translationsRepository.preferencesTranslation().manageMembership.statusCancelledDescription
                    val text = desc.replace("%date%", dateString)
                    "<font color=\"red\">$label</font><br>$text"
                }

                else -> {
                    val desc =
                        translationsRepository.preferencesTranslation().manageMembership.statusActiveDescription
                    return desc.replace("%date%", dateString)
                }
            }
        }
        // Reached only when no subscription is loaded, because every branch inside let returns.
        return ""
    }

    fun alertText(): String {
        // Uses the same date parsing and formatting as subscriptionStatus, so both texts show the
        // same date.
        uiState.value.userSub?.let {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val expiryDate = dateFormat.parse(it.endDate ?: "") ?: Date()
            val dateString = DateFormat.getDateInstance().format(expiryDate)

            return translationsRepository.preferencesTranslation().manageMembership.alertText.replace(
                "%date%",
                dateString
            )
        }
        return ""
    }


    fun subscriptionNameText(): String {
        // Any durationType other than "week", or no subscription at all, selects the month text.
        // For example, a weekly plan with duration 2 gives the week text with %duration% replaced
        // by "2".
        val sub = if (uiState.value.userSub?.durationType == "week") {
            translationsRepository.preferencesTranslation().manageMembership.subscriptionTextWeek
        } else {
            translationsRepository.preferencesTranslation().manageMembership.subscriptionTextMonth
        }
        // A missing duration or subscription counts as 1.
        return sub.replace("%duration%", (uiState.value.userSub?.duration ?: 1).toString())
    }

    fun checkCancel() {
        // Copies the current value, so only checkCancel changes and the loaded subscription is
        // kept.
        uiState.update {
            uiState.value.copy(checkCancel = true)
        }
    }

    fun dismissCancel() {
        uiState.update {
            uiState.value.copy(checkCancel = false)
        }
    }

    fun cancelSubscription(callback: () -> Unit) {
        viewModelScope.launch {
            // Loading is set before the cancel call starts, so the screen can show progress while
            // it runs.
            uiState.update {
                uiState.value.copy(
                    loading = true
                )
            }


            // Both outcomes only clear loading and call the callback, so the callback cannot tell
            // success from failure, and the subscription is not reloaded here.
            when (cancelSubscription.invoke()) {
                is Result.Success -> {
                    uiState.update {
                        uiState.value.copy(
                            loading = false
                        )
                    }
                    callback()
                }

                is Result.Error -> {
                    uiState.update {
                        uiState.value.copy(
                            loading = false
                        )
                    }
                    callback()
                }
            }
        }
    }
}
