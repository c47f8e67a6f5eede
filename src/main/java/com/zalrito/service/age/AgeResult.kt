/*
 * Three outcomes an age check can give: unknown, valid or invalid.
 */
package com.zalrito.service.age

enum class AgeResult {
    AgeUnknown,
    AgeValid,
    AgeInvalid
}
