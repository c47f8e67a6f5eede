/*
 * Holds a tag's title plus optional text and background color strings.
 */
package com.zalrito.shared.pojo

data class ICTag(val title: String, val color: String?, val background: String?)
