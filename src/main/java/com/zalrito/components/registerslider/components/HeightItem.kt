package com.zalrito.components.registerslider.components

/**
 * Items that share a value but differ in height are equal, so a set or map keeps only one.
 */
data class HeightItem(
    val height: Int,
    val value: String,
) {
    // Equality and hashing consider only the display value, not the height.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HeightItem

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
