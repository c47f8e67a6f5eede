/*
 * Maps each enum constant to a string type, and None carries a null type.
 */
package com.zalrito.shared.pojo

enum class ConsumableIcon(val type: String?) {
    Boost("boost"),
    Superlike("superlike"),
    None(null);
}
