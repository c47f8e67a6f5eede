/*
 * Wraps a single status string as a data class with value equality.
 */
package com.zalrito.shared.pojo

data class SaveNetworkQuestionsData(
    val status: String
)
