/*
 * Carries an optional permissions string as an immutable value with data-class equality.
 */
package com.zalrito.shared.pojo

data class ConnectGoogleEvent(val permissions: String?)
