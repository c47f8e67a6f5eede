/*
 * Three text weights a paragraph can use, lightest first.
 */
package com.zalrito.components.registerslider.components

enum class ParagraphWeight {
    Regular,
    Medium,
    Bold
}
