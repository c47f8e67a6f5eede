/*
 * Carries the localized texts for the lifestyle category, summary and answer screens and their
 * alerts as one immutable value. Gson fills it from a JSON object, pairing each property with the
 * key in its SerializedName annotation rather than with the Kotlin property name.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys, not the property names, form the contract, so a property can be renamed safely
 * but an edited key string silently stops filling that property. Gson builds this class without
 * calling its constructor because no no-argument constructor exists, so a key absent from the JSON
 * leaves its property null despite the non-null String type. The null then surfaces only when that
 * property is first read. Serializing with Gson writes the same annotated keys back out.
 */
data class LifestylesTranslation(
    @SerializedName("category_and_item_lifestyle_header") val groupsHeaderTitle: String,
    @SerializedName("category_and_item_lifestyle_description") val groupsHeaderText: String,
    @SerializedName("category_and_item_lifestyle_title") val groupsScreenTitle: String,
    @SerializedName("category_and_item_button_text") val groupsButton: String,
    @SerializedName("category_and_item_continue_button") val groupsContinueButton: String,
    @SerializedName("category_and_item_popular_category_title") val groupsPopularTitle: String,
    @SerializedName("category_and_item_edit_lifestyle_title") val groupsScreenEditTitle: String,
    @SerializedName("summary_header_text") val myLifestylesTitle: String,
    @SerializedName("summary_description_text") val myLifestylesText: String,
    @SerializedName("summary_button_text") val myLifestylesButton: String,
    @SerializedName("summary_edit_selection_text") val myLifestylesEditSelectionText: String,
    @SerializedName("answer_button_text") val questionButton: String,
    @SerializedName("answer_delete_button_text") val questionDeleteButton: String,
    @SerializedName("alert_unsaved_title") val alertUnsavedTitle: String,
    @SerializedName("alert_unsaved_text") val alertUnsavedText: String,
    @SerializedName("alert_unsaved_button_confirm") val alertUnsavedButtonConfirm: String,
    @SerializedName("alert_unsaved_button_cancel") val alertUnsavedButtonCancel: String,
    @SerializedName("summary_continue_header_text") val myLifestylesContinueTitle: String,
    @SerializedName("summary_continue_description_text") val myLifestylesContinueText: String,
    @SerializedName("summary_continue_button_text") val myLifestylesContinueButtonText: String,
    @SerializedName("summary_continue_button_close_text") val myLifestylesContinueButtonCloseText: String,
    @SerializedName("summary_close_alert_title") val closeAlertTitle: String,
    @SerializedName("summary_close_alert_message") val closeAlertText: String,
    @SerializedName("summary_close_alert_stay") val closeAlertPositive: String,
    @SerializedName("summary_close_alert_close") val closeAlertNegative: String,
    @SerializedName("alert_header") val introAlertTitle: String,
    @SerializedName("alert_text") val introAlertText: String,
    @SerializedName("alert_button_text") val introAlertButton: String,
    @SerializedName("validation_answer_instagram_detection_regex_error_message") val errorAnswerInstaDetection: String,
    @SerializedName("answer_deleted_notification_text") val deleteConfirmation: String
)
