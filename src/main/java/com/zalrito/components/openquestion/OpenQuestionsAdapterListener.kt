/*
 * Callback through which a row reports the question text the user picked.
 */
package com.zalrito.components.openquestion

interface OpenQuestionsAdapterListener {
    fun selectQuestion(text: String)
}
