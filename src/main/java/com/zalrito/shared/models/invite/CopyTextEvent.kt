/*
 * Wraps a string-to-string map of arguments as a single value.
 */
package com.zalrito.shared.models.invite

data class CopyTextEvent(val arguments: Map<String, String>)
