/*
 * Groups three strings: a title, a text and a positive label.
 */
package com.zalrito.shared.pojo

data class ICInfo(
    val title: String,
    val text: String,
    val positive: String
)
