/*
 * Holds a trial button's title and action, both declared non-null.
 */
package com.zalrito.shared.pojo

data class ICTrialButton(val title: String,
                         val action: String)
