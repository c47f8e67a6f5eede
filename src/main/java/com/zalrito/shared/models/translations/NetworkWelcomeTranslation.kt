/*
 * Carries one button string, deserialized from a key of the same name.
 */
package com.zalrito.shared.models.translations

data class NetworkWelcomeTranslation(val button: String)
