/*
 * Names four font weights, declared from Regular to Bold, with no numeric values attached.
 */
package com.zalrito.components.registerslider.components

enum class FunctionalWeight {
    Regular,
    Medium,
    MediumBold,
    Bold
}
