/*
 * One option of a question; without annotations, its JSON keys match the property names.
 */
package com.zalrito.shared.models.lifestyles

data class ICLifestyleItemOption(val id: String,
                          val title: String,
                          val selected: Boolean)
