package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * ICSettingItem is a container for settings item.
 * @property name: String? - a name of the setting
 * @property label: String - a label of the setting to be displayed
 * @property value: String? - a serialized value
 * @property enabled: Integer? - an enabled state
 * @property action: String? - an action of the setting
 * @property toast: String? - a text message to be shown to a user
 * @property type: String? - a type of the setting
 */
class ICSettingItem(val name: String?,
                    val label: String,
                    var value: String?,
                    val enabled: Int?,
                    val action: String?,
                    val colors: List<String>?,
                    val toast: String?,
                    val type: String?)
    : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null label becomes an empty
     * string. enabled is read as a boxed value, so null survives.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * The write order must match the Parcel constructor. Changing one side alone misreads every
     * later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(label)
        parcel.writeString(value)
        // writeValue keeps a null enabled distinct from 0, which writeInt could not.
        parcel.writeValue(enabled)
        parcel.writeString(action)
        parcel.writeStringList(colors)
        parcel.writeString(toast)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICSettingItem> {
        override fun createFromParcel(parcel: Parcel): ICSettingItem {
            return ICSettingItem(parcel)
        }

        override fun newArray(size: Int): Array<ICSettingItem?> {
            return arrayOfNulls(size)
        }
    }
}
