/*
 * Holds one full-profile entry: a Type, its payload and display state.
 */
package com.zalrito.components.fullprofile

import com.zalrito.shared.pojo.ICMemberHeaderSentence
import com.zalrito.shared.pojo.ICPhotoBlur

data class FullProfileItem(
    val type: Type,
    val item: Any?,
    val previousColor: String? = null,
    var sentences: List<ICMemberHeaderSentence>? = null
) {
    /**
     * Because these are declared in the body, photoIndex and photoBlur are left out of equals,
     * hashCode, copy and toString.
     */
    var photoIndex: Int = 0
    var photoBlur: ICPhotoBlur? = null
}
