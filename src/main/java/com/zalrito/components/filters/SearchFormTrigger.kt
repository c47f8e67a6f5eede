/*
 * Three search form triggers, each paired with a lowercase string type.
 */
package com.zalrito.components.filters

enum class SearchFormTrigger(val type: String) {
    Profile("profile"),
    Matcher("matcher"),
    Wall("wall")
}
