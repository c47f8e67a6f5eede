/*
 * Declares one query an implementer answers: whether a photo can be added.
 */
package com.zalrito.components.registerslider.interfaces

interface AddPhotoCaller {

    fun canAddPhoto(): Boolean

}
