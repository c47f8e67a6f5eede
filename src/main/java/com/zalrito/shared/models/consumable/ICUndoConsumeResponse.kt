/*
 * Service response carrying an optional undo action string taken from the "undo-action" JSON key.
 */
package com.zalrito.shared.models.consumable

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

data class ICUndoConsumeResponse(@SerializedName("undo-action") val undoAction: String?) : ICServiceResponse()
