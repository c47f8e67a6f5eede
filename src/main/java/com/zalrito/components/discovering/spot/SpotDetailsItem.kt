/*
 * Pairs a row's view type with its untyped content for SpotDetailsAdapter.
 */
package com.zalrito.components.discovering.spot

data class SpotDetailsItem(val type: Int, val content: Any)
