/*
 * Holds an optional map of trip labels, keyed by string.
 */
package com.zalrito.shared.pojo

data class ICAddTrip(val labels: HashMap<String, String>?)
