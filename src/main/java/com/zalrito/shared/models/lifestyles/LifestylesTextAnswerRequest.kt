package com.zalrito.shared.models.lifestyles

/**
 * The JSON body that saves or updates the text answer of a lifestyle question.
 */
data class LifestylesTextAnswerRequest(val value: String)
