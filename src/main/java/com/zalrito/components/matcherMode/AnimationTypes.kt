/*
 * Defines a closed set of four constants for distinguishing animation kinds.
 */
package com.zalrito.components.matcherMode

enum class AnimationTypes {
    START,
    LIKE,
    SUPER_LIKE,
    SKIP
}
