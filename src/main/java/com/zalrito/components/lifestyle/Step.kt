/*
 * Defines two step values, Groups and My, which carry no extra data.
 */
package com.zalrito.components.lifestyle

enum class Step {
    Groups,
    My;
}
