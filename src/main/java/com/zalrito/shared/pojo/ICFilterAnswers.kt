/*
 * One filter question with its options and current answer.
 */
package com.zalrito.shared.pojo

class ICFilterAnswers (
    val type: String,
    val label: String,
    var value: String?,
    val category: String,
    val options: Map<String,String>,
    val hint: String?,
    val button: String?,
    val action: String?) {

    /**
     * The copy shares the options map; only value can then diverge.
     */
    fun clone() = ICFilterAnswers(type, label, value, category, options, hint, button, action)
    /**
     * True only when category is exactly "vip".
     */
    fun isPaid() = "vip" == category
}
