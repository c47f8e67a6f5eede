/*
 * Holds a survey's questions and actions, produces a translated copy of them, and flattens the
 * whole tree into an Android Parcel. writeToParcel writes the question count and each question
 * through that question's own writer, then the action count and each action. CREATOR reads in
 * exactly that order, so the two must change together. Localizing never alters the receiver; it
 * builds fresh copies down to the sub-option level.
 */
package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnboardingSurveyData(

    @SerializedName("questions") val questions: List<OnboardingSurveyQuestion>,
    @SerializedName("actions") val actions: List<OnboardingSurveyAction>

) : Parcelable {

    /**
     * Each visible string is used as its own lookup key, and a missing key keeps the original
     * text. With {"Age": "Edad"}, a question titled "Age" becomes "Edad" while "Name" stays
     * "Name". Internal names are never looked up, so they stay stable across languages.
     */
    fun localized(translations: Map<String, String>): OnboardingSurveyData {
        val localQuestions = questions.map { question ->
            val localTitle = translations[question.title] ?: question.title
            val localOptions = question.options.map { option ->
                val localOptionTitle = translations[option.title] ?: option.title
                val localPlaceholder = option.placeHolder?.run {
                    translations[this] ?: this
                }
                val localSubOptions = option.subOptions?.map { subOption ->
                    val localSubOptionTitle = translations[subOption.title] ?: subOption.title
                    subOption.copy(title = localSubOptionTitle)
                }
                option.copy(
                    title = localOptionTitle,
                    subOptions = localSubOptions,
                    placeHolder = localPlaceholder
                )
            }
            question.copy(title = localTitle, options = localOptions)
        }

        val localActions = actions.map { action ->
            val localActionTitle = translations[action.name] ?: action.name
            action.copy(name = localActionTitle)
        }

        return copy(questions = localQuestions, actions = localActions)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(questions.size)
        questions.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(actions.size)
        actions.forEach { it.writeToParcel(dest, flags)}
    }

    companion object CREATOR : Parcelable.Creator<OnboardingSurveyData> {

        override fun createFromParcel(parcel: Parcel): OnboardingSurveyData {
            // The count is read once when the range is built, then map reads that many questions
            // in sequence before the action count is reached.
            val questions = (0 until parcel.readInt()).map {OnboardingSurveyQuestion.CREATOR.createFromParcel(parcel)}
            val actions = (0 until parcel.readInt()).map { OnboardingSurveyAction.CREATOR.createFromParcel(parcel)}
            return OnboardingSurveyData(questions, actions)
        }

        override fun newArray(size: Int): Array<OnboardingSurveyData?> {
            return arrayOfNulls(size)
        }
    }
}
