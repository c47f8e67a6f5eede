package com.zalrito.shared.pojo

/**
 * A question a network member answered and the answer, shown as one sentence on the wall.
 */
data class ICNetworkMemberSentence(
    val question: String?,
    val answer: String?
)
