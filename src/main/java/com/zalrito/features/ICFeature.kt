/*
 * Lists the features that can be reported, each with the integer code sent to the service.
 */
package com.zalrito.features

enum class ICFeature(val value: Int) {
    FACETEC(1)
}
