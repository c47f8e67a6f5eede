/*
 * Models one purchasable bundle of a consumable: Gson fills it from JSON using the hyphenated
 * keys, and Parcelable lets it pass between Android components. writeToParcel and createFromParcel
 * must handle the fields in exactly the same order, including the int presence flags written
 * before each nullable Boolean or nested object. The display helpers let a plain string (top,
 * discount) take priority over the matching nested object (topBadge, discountTemplate). When the
 * string is blank, they fall back to the object's label.
 */
package com.zalrito.shared.models.consumable

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * discount and top are raw strings that override the labels of discountTemplate and topBadge when
 * non-blank; callers read them through the helper methods.
 */
data class ICConsumableBundle(
    val id: String,
    val quantity: Int,
    val price: String,
    @SerializedName("price-label") val priceLabel: String,
    private val discount: String?,
    val label: String,
    private val top: String?,
    val default: Boolean?,
    val button: ICSimpleButton,
    @SerializedName("top-badge") private val topBadge: ICBundleTopBadge?,
    @SerializedName("discount-template") private val discountTemplate: ICBundleDiscountTemplate?
) : Parcelable {
    /**
     * The default flag is stored as a presence int followed by the value: null gives 0, true gives
     * 1,1, and false gives 1,0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeInt(quantity)
            writeString(price)
            writeString(priceLabel)
            // Nullable strings need no presence flag, because writeString stores null and
            // readString returns it.
            writeString(discount)
            writeString(label)
            writeString(top)
            default?.also {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            // The button is written inline with no flag, since it is non-null, and
            // createFromParcel reads it back at this same position.
            button.writeToParcel(parcel, flags)
            topBadge?.also {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            discountTemplate?.also {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICConsumableBundle> {
        override fun createFromParcel(parcel: Parcel): ICConsumableBundle {
            return ICConsumableBundle(
                id = parcel.readString()!!,
                quantity = parcel.readInt(),
                price = parcel.readString()!!,
                priceLabel = parcel.readString()!!,
                discount = parcel.readString(),
                label = parcel.readString()!!,
                top = parcel.readString(),
                default = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                button = ICSimpleButton.createFromParcel(parcel),
                topBadge = if (parcel.readInt() == 0) null else ICBundleTopBadge.CREATOR.createFromParcel(
                    parcel
                ),
                discountTemplate = if (parcel.readInt() == 0) null else ICBundleDiscountTemplate.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<ICConsumableBundle?> {
            return arrayOfNulls(size)
        }
    }

    fun hasTopBadge(): Boolean {
        // Returns true if top has non-blank text or the badge label is non-blank; for example,
        // top="  " with badge label "Best" gives true.
        return top.isNullOrBlank().not() || (topBadge?.label?.isNotBlank() ?: false)
    }

    fun topBadgeText(): String? {
        // A non-blank top wins; otherwise the badge label is used, or "" when there is no badge.
        return if (top.isNullOrBlank()) {
            topBadge?.label ?: ""
        } else top
    }

    fun topBadgeColor(): Int {
        // The default applies only when topBadge is absent; an unparseable badge color makes
        // Color.parseColor throw IllegalArgumentException.
        return topBadge?.let { Color.parseColor(it.color) } ?: Color.parseColor("#e6453e")
    }

    fun topBadgeTextColor(): Int {
        // The same fallback and parsing rules apply to the text color.
        return topBadge?.let { Color.parseColor(it.textColor) } ?: Color.parseColor("#ffffff")
    }

    fun hasDiscount(): Boolean {
        // Applies the same rule as hasTopBadge, to discount and discountTemplate.
        return discount.isNullOrBlank().not() || (discountTemplate?.label?.isNotBlank() ?: false)
    }

    fun getDiscountText(): String? {
        // A non-blank discount wins; otherwise the template label is used, or "" when there is no
        // template.
        return if (discount.isNullOrBlank()) {
            discountTemplate?.label ?: ""
        } else discount
    }
}
