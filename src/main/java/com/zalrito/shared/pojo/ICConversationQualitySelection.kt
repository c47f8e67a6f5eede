package com.zalrito.shared.pojo

/**
 * Pairs a required prompt with an optional confirmation of the same type.
 */
data class ICConversationQualitySelection (val prompt: ICFilterConfirmation, val confirmation: ICFilterConfirmation?)
