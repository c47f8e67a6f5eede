/*
 * Carries one profile widget's display and input fields and moves them through an Android Parcel.
 * writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must change together. Nullable lists and the invite sheet are
 * preceded by a 0/1 presence flag, and lists then carry their size before their items.
 */
package com.zalrito.shared.models.profile.widget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICButton
import com.zalrito.shared.pojo.ICColorizedButton
import com.zalrito.shared.pojo.ICWidgetData
import com.zalrito.shared.pojo.NetworksBannerInviteSheet

/**
 * Gson maps textColor and quizButtons from hyphenated keys, and value is the only mutable field.
 */
data class ICProfileWidget(
    val title: String?,

    val text: String?,

    val type: String,

    val colors: ArrayList<String>?,

    @SerializedName("text-color")
    val textColor: String?,

    val buttons: ArrayList<ICColorizedButton>?,

    val action: String?,

    val name: String?,

    val data: ICWidgetData?,

    @SerializedName("quiz-buttons")
    val quizButtons: List<ICButton>?,

    val photo: String?,

    val label: String?,

    var value: String?,

    val placeholder: String?,

    val inviteSheet: NetworksBannerInviteSheet?
    ) : Parcelable
{
    class Creator : Parcelable.Creator<ICProfileWidget> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(p: Parcel): ICProfileWidget {
            // Arguments follow constructor order, which matches the write order; the !! on type
            // throws if a null string was stored in that slot.
            return ICProfileWidget(
                p.readString(),
                p.readString(),
                p.readString()!!,
                p.createStringArrayList(),
                p.readString(),
                // A null flag, then the size and the items; items themselves may be null
                if (p.readInt() == 0) null else p.readInt().let { size ->
                    ArrayList<ICColorizedButton?>(size).also {
                        // For buttons [a, b] the parcel holds 1, 2, a, b, while a null list holds
                        // only 0.
                        for (i in 0 until size) {
                            it.add(p.readParcelable(ICProfileWidget::class.java.classLoader))
                        }
                    }
                } as ArrayList<ICColorizedButton>,
                p.readString(),
                p.readString(),
                p.readParcelable(ICProfileWidget::class.java.classLoader),
                if (p.readInt() == 0) null else p.readInt().let { size ->
                    ArrayList<ICButton?>(size).also {
                        for (i in 0 until size) {
                            it.add(p.readParcelable(ICProfileWidget::class.java.classLoader))
                        }
                    }
                } as List<ICButton>,
                p.readString(),
                p.readString(),
                p.readString(),
                p.readString(),
                if (p.readInt() == 0) null else NetworksBannerInviteSheet.CREATOR.createFromParcel(p)
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<ICProfileWidget?> {
            return arrayOfNulls(size)
        }
    }

    // Zero flags no special contents such as file descriptors.
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.apply {
            writeString(title)
            writeString(text)
            writeString(type)
            writeStringList(colors)
            writeString(textColor)
            if (buttons == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(buttons.size)
                buttons?.forEach { writeParcelable(it, flags) }
            }
            writeString(action)
            writeString(name)
            // writeParcelable stores the class name first, so the reader resolves data's concrete
            // type through the class loader.
            writeParcelable(data, flags)
            if (quizButtons == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(quizButtons.size)
                quizButtons?.forEach { writeParcelable(it, flags) }
            }
            writeString(photo)
            writeString(label)
            writeString(value)
            writeString(placeholder)
            // The sheet writes its fields inline without a class name, which matches the direct
            // CREATOR call on the read side.
            if (inviteSheet == null) {
                writeInt(0)
            } else {
                writeInt(1)
                inviteSheet?.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ICProfileWidget> = Creator()
    }
};
