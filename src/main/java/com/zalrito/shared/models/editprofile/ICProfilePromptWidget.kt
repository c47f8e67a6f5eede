/*
 * Carries one profile prompt widget and lets it pass between Android components as a Parcel.
 * writeToParcel writes the fields one by one in declaration order, and the CREATOR rebuilds the
 * object by reading them back in exactly that order, so the two must always be changed together.
 * Plain strings and string lists use the Parcel's own helpers. The two nullable button lists get a
 * presence flag and a count before their elements.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICButton
import com.zalrito.shared.pojo.ICColorizedButton
import com.zalrito.shared.pojo.ICWidgetData

data class ICProfilePromptWidget(
    val title: String?,
    val text: String?,
    val type: String,
    val colors: ArrayList<String>?,
    @SerializedName("text-color") val textColor: String?,
    val buttons: ArrayList<ICColorizedButton>?,
    val action: String?,
    val name: String?,
    val data: ICWidgetData?,
    @SerializedName("quiz-buttons") val quizButtons: List<ICButton>?,
    val photo: String?,
    val label: String?,
    var value: String?,
    val placeholder: String?,
    val category: List<String>


): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ICProfilePromptWidget> = object : Parcelable.Creator<ICProfilePromptWidget> {

            override fun createFromParcel(source: Parcel): ICProfilePromptWidget = with(source) {
                // Arguments follow constructor order, which is also the write order; type and
                // category use !! because those properties are non-null, so a null read there
                // throws.
                ICProfilePromptWidget(
                    readString(),
                    readString(),
                    readString()!!,
                    createStringArrayList(),
                    readString(),
                    if(readInt() == 0) null else ArrayList<ICColorizedButton>().apply {
                        for(i in 0 until readInt()) {
                            // Each element was written with writeParcelable, so readParcelable
                            // needs a class loader to find its class again.
                            add(readParcelable(ICProfilePromptWidget::class.java.classLoader)!!)
                        }
                    },
                    readString(),
                    readString(),
                    readParcelable(ICProfilePromptWidget::class.java.classLoader),
                    if(readInt() == 0) null else ArrayList<ICButton>().apply {
                        for(i in 0 until readInt()) {
                            add(readParcelable(ICProfilePromptWidget::class.java.classLoader)!!)
                        }
                    },
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<ICProfilePromptWidget?> = arrayOfNulls(size)

        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(text)
        writeString(type)
        // writeStringList marks a null list, so createStringArrayList gives back null for colors.
        writeStringList(colors)
        writeString(textColor)
        // Example: two buttons give the ints 1 and 2 followed by two parcelables; a null list
        // gives a single 0, which createFromParcel maps back to null.
        if (buttons == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(buttons.size)
            buttons.forEach {
                writeParcelable(it, flags)
            }
        }
        writeString(action)
        writeString(name)
        // data may be null; writeParcelable records that, and readParcelable returns null for it
        // on the way back.
        writeParcelable(data, flags)
        if (quizButtons == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(quizButtons.size)
            quizButtons.forEach {
                writeParcelable(it, flags)
            }
        }
        writeString(photo)
        writeString(label)
        writeString(value)
        writeString(placeholder)
        writeStringList(category)
    }


}
