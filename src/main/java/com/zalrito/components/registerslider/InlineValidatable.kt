/*
 * Declares two calls: one reports inline validity, the other marks validation done.
 */
package com.zalrito.components.registerslider

interface InlineValidatable {

    fun isInlineValid() : Boolean

    fun markValidated()

}
