/*
 * Pairs a tag string with an integer size; keys match property names.
 */
package com.zalrito.shared.models.lifestyles

data class ICLifestyleItemTag(val tag: String,
                       val size: Int)
