/*
 * Value object pairing an action name with its string-to-string arguments.
 */
package com.zalrito.shared.service

data class ExecuteActionWithArgumentsEvent(val action: String, val params: Map<String, String>)
