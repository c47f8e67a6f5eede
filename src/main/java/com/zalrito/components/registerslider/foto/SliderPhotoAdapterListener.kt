/*
 * Callback that receives the adapter position of a tapped slider tile.
 */
package com.zalrito.components.registerslider.foto

interface SliderPhotoAdapterListener
{
    fun onItemClick(position: Int)
}
