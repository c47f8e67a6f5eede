/*
 * Describes how one profile prompt is shown (its text, size and trim numbers, photo, colours, text
 * colour, reply type and an optional button) and copies it through a Parcel. writeToParcel and the
 * private constructor handle the fields in one fixed order. The nested Button has its own parcel
 * methods, and a presence flag marks whether a Button follows.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ICViewProfilePrompt(
    val type: String?,
    val title: String,
    val text: String,
    val size: Int,
    val trim: Int,
    val photo: String?,
    val colors: List<String>,

    @SerializedName("text-color")
    val textColor: String,

    @SerializedName("reply-type")
    val replyType: String?,
    val button: Button?
): Parcelable {
    /**
     * Holds the title and optional action of the prompt's button, and is parcelled inline after
     * the parent's flag.
     */
    data class Button(
            val title: String,
            val action: String?
        ): Parcelable {
        /**
         * Reads the title and then the action, which is the order writeToParcel writes them in,
         * and the action may come back null.
         */
        private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(title)
            writeString(action)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Button> = object : Parcelable.Creator<Button> {
            override fun createFromParcel(source: Parcel): Button = Button(source)
            override fun newArray(size: Int): Array<Button?> = arrayOfNulls(size)
            }
        }
    }

    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.createStringArrayList()!!,
        source.readString()!!,
        source.readString(),
        if (source.readInt() == 0) null else Button.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(title)
        writeString(text)
        writeInt(size)
        writeInt(trim)
        writeString(photo)
        writeStringList(colors)
        writeString(textColor)
        writeString(replyType)
        // presence flag, followed by the button when there is one
        if (button == null) {
            writeInt(0)
        } else {
            writeInt(1)
            button.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICViewProfilePrompt> = object : Parcelable.Creator<ICViewProfilePrompt> {
            override fun createFromParcel(source: Parcel): ICViewProfilePrompt = ICViewProfilePrompt(source)
            override fun newArray(size: Int): Array<ICViewProfilePrompt?> = arrayOfNulls(size)
        }
    }
}
