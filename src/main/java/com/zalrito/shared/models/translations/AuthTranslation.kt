/*
 * Groups login and registration text blocks under one auth translation.
 */
package com.zalrito.shared.models.translations

data class AuthTranslation(
	val login: AuthLoginTranslation,
	val registration: AuthRegisterTranslation
)
