/*
 * Holds one filter as read by Gson, with the JSON key placeholder_items mapped to items, and
 * derives submit strings and a paid flag from it.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICLifestylesFilter(
    val label: String,
    val tag: String?,
    val category: String?,
    val options: List<ICLifestylesFilterOption>?,
    val values: List<Int>?,
    val action: String?,

    @SerializedName("placeholder_items")
    val items: List<ICLifestylesFilterOption>?) {

    // An empty selection is submitted as a single empty value
    val submitValues : Set<String> get() {
        val values = values?.map { it.toString() } ?: emptyList()
        // Duplicates collapse and order is not kept by contract: values [3, 3, 5] gives {"3",
        // "5"}.
        return if (values.isEmpty()) setOf("") else values.toSet()
    }

    /**
     * A null or differently cased category is not paid.
     */
    val isPaid get() = "vip" == category

    fun clone() : ICLifestylesFilter = ICLifestylesFilter(
        label, tag, category, options,
        values, action, items)

    fun clone(newValues: List<Int>) = copy(values = newValues)


}
