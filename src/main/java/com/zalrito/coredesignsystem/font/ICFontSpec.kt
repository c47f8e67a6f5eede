/*
 * Bundles family and weight, which pick the resource, with font size and line height.
 */
package com.zalrito.coredesignsystem.font

data class ICFontSpec(
    val family: ICFontFamily,
    val weight: ICFontWeight,
    val fontSize: Float,
    val lineHeight: Float,
)
