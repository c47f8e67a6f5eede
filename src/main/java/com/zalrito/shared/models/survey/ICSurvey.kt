/*
 * Carries a survey's questions and actions and flattens them into an Android Parcel. Each list is
 * written as a count followed by its elements, and CREATOR reads them back in the same order. The
 * work for each element is handed to that element's own parcel code.
 */
package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

data class ICSurvey(
    val questions: List<ICSurveyQuestion>,

    val actions: List<ICSurveyAction>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(questions.size)

        questions.forEach { it.writeToParcel(dest, flags) }

        writeInt(actions.size)

        actions.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ICSurvey> {
        /**
         * Reads must mirror writeToParcel exactly: the questions count, the questions, the actions
         * count, then the actions.
         */
        override fun createFromParcel(parcel: Parcel): ICSurvey = with(parcel) {
            val questionsSize = readInt()
            val questions = ArrayList<ICSurveyQuestion>(questionsSize)

            for (i in 0 until questionsSize) {
                questions.add(ICSurveyQuestion.createFromParcel(parcel))
            }

            val actionsSize = readInt()
            val actions = ArrayList<ICSurveyAction>(actionsSize)

            for (i in 0 until actionsSize) {
                actions.add(ICSurveyAction.createFromParcel(parcel))
            }

            ICSurvey(questions, actions)
        }

        override fun newArray(size: Int): Array<ICSurvey?> = arrayOfNulls(size)
    }
}
