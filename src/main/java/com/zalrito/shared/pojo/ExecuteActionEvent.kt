/*
 * Holds one nullable String-to-String map; null is distinct from an empty map, and the generated
 * equals compares map contents.
 */
package com.zalrito.shared.pojo

data class ExecuteActionEvent(val arguments: Map<String, String>?)
