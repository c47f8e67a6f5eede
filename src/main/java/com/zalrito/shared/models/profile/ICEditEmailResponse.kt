/*
 * Wraps the email settings payload under a single data field.
 */
package com.zalrito.shared.models.profile

data class ICEditEmailResponse(val data: ICEditEmailData)
