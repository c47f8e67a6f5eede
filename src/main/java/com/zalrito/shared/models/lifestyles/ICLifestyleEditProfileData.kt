package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICLifestyleEditProfileData(
    @SerializedName("has_selection") val hasSelection: Boolean,
    @SerializedName("selected_items") private val selectedItems: List<ICLifestyleItem>?,
    @SerializedName("lifestyle_items") val randomizedItems: List<ICLifestyleItem>?,
    @SerializedName("question_parameters") val openQuestionParams: ICLifestyleOpenQuestionParams?,
    private val answers: List<ICLifestyleQuestionAnswer>?
) {
    /**
     * All pre-selected categories
     */
    fun allSelectedItems(): List<ICLifestyleItem> {
        return selectedItems ?: emptyList()
    }

    /**
     * Those pre-selected categories that have no answer from user yet
     */
    fun selectedItemsWithoutAnswer(): List<ICLifestyleItem> {
        val answerIds = answers?.map { it.lifestyleId } ?: emptyList()

        // With no answers, every selected item comes back. With no selected items, the result is
        // empty.
        return selectedItems?.filter { !answerIds.contains(it.id) } ?: emptyList()
    }

    fun answersWithLifestyle(): List<Pair<ICLifestyleItem, ICLifestyleQuestionAnswer>> {
        // An answer whose lifestyleId matches no selected item is skipped; the other pairs
        // are kept.
        return answers?.mapNotNull { answer -> selectedItems?.firstOrNull { it.id == answer.lifestyleId }?.let { it to answer } } ?: emptyList()
    }

    fun allAnswers(): List<ICLifestyleQuestionAnswer> {
        return answers ?: emptyList()
    }
}
