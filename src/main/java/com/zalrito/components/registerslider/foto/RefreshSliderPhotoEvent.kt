/*
 * Immutable holder that carries a single ICPhoto through its read-only photo property.
 */
package com.zalrito.components.registerslider.foto

import com.zalrito.shared.pojo.ICPhoto

class RefreshSliderPhotoEvent(val photo: ICPhoto)
