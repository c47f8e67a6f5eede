/*
 * Event carrying the photo a slider should refresh; it is open, so it can be subclassed.
 */
package com.zalrito.components.registerslider.photo

import com.zalrito.shared.pojo.ICPhoto

open class RefreshSliderPhotoEvent(val photo: ICPhoto)
