package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICUserOpenQuestions(val questions: List<ICOpenQuestionCard>?,
                               val popup: ICOpenQuestionLabels?): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field starts with a 1/0 presence flag, so an empty list (1, then 0) comes
        // back empty rather than null.
        if (questions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(questions.size)
            questions.forEach{
                // Cards carry their class name, so readParcelable can rebuild them; popup is
                // written inline and must be read with ICOpenQuestionLabels.createFromParcel.
                parcel.writeParcelable(it, flags)
            }
        }
        if (popup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            popup.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR: Parcelable.Creator<ICUserOpenQuestions> {
        /**
         * Reads fields in the same order writeToParcel wrote them: two cards and no popup arrive
         * as 1, 2, card, card, 0, and any reordering misaligns later reads.
         */
        override fun createFromParcel(parcel: Parcel): ICUserOpenQuestions {
            var questions: ArrayList<ICOpenQuestionCard>? = null
            if (parcel.readInt() != 0) {
                val items = parcel.readInt()
                questions = ArrayList(items)
                for (i in 0..items-1) {
                    // The !! throws if a card reads back as null.
                    questions.add(parcel.readParcelable(ICUserOpenQuestions::class.java.classLoader)!!)
                }
            }
            var popup: ICOpenQuestionLabels? = null
            if (parcel.readInt() != 0) {
                popup = ICOpenQuestionLabels.createFromParcel(parcel)
            }
            return ICUserOpenQuestions(questions, popup)
        }

        override fun newArray(size: Int): Array<ICUserOpenQuestions?> {
            return arrayOfNulls(size)
        }
    }
}
