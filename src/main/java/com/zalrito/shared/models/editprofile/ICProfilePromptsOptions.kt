/*
 * Holds the prompt options from a service response (an optional title, categories, widgets,
 * questions and edit-screen settings) and moves them through a Parcel. writeToParcel writes the
 * fields in a fixed order, and the private Parcel constructor reads them back in that same order.
 * Each nested object is handled by its own writeToParcel or CREATOR.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

data class ICProfilePromptsOptions(
    val title: String?,
    val categories: ICProfilePromptsCategories,
    val widgets: List<ICProfilePromptWidget>,
    val questions: ICProfilePromptsQuestions,
    @SerializedName("edit-screen")
    val editScreen: ICEditProfilePromptScreen
): ICServiceResponse(), Parcelable {

    /**
     * This must mirror writeToParcel step for step, because a mismatch shifts every later read.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        ICProfilePromptsCategories.CREATOR.createFromParcel(source),
        List(source.readInt()) { ICProfilePromptWidget.CREATOR.createFromParcel(source) },
        ICProfilePromptsQuestions.CREATOR.createFromParcel(source),
        ICEditProfilePromptScreen.CREATOR.createFromParcel(source)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        categories.writeToParcel(dest, flags)
        // The count goes first so the reader knows how many widgets follow, and an empty list
        // writes just 0.
        writeInt(widgets.size)
        widgets.forEach { widget ->
            widget.writeToParcel(dest, flags)
        }
        questions.writeToParcel(dest, flags)
        editScreen.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICProfilePromptsOptions> = object : Parcelable.Creator<ICProfilePromptsOptions> {
            override fun createFromParcel(source: Parcel): ICProfilePromptsOptions = ICProfilePromptsOptions(source)
            override fun newArray(size: Int): Array<ICProfilePromptsOptions?> = arrayOfNulls(size)
        }
    }
}
