/*
 * A single-method interface that answers whether the explanation should be shown.
 */
package com.zalrito.dateateight.domain.usecases

fun interface DateAtEightExplanationHolder {
    fun shouldShowDateAtEightExplanation(): Boolean
}
