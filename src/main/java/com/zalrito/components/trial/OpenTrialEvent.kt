/*
 * Wraps an optional string-to-string parameter map as a value-compared event.
 */
package com.zalrito.components.trial

data class OpenTrialEvent(val params: HashMap<String, String>?)
