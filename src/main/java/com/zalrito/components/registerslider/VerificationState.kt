/*
 * Lists the possible outcomes of a verification, starting from an unknown state.
 */
package com.zalrito.components.registerslider

enum class VerificationState {
    Unknown,
    Success,
    Failed,
    Confirmed,
}
