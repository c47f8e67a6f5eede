/*
 * Pairs two optional ICViewGroupState values, one default and one highlighted.
 */
package com.zalrito.shared.pojo

data class ICViewGroupStyle(val default: ICViewGroupState?, val highlighted: ICViewGroupState?)
