/*
 * Reports true only for strings of zero or one character.
 */
package com.zalrito.extensions.activity

fun String.isShortCurrencyCode(): Boolean = this.length < 2
