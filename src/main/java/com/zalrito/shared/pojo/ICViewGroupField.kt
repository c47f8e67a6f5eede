/*
 * Immutable holder for a field name and label, with an optional value, an optional list of values
 * and an integer highlight.
 */
package com.zalrito.shared.pojo

data class ICViewGroupField(val field: String,
                            val value: String?,
                            val label: String,
                            val values: List<String>?,
                            val highlight: Int)
