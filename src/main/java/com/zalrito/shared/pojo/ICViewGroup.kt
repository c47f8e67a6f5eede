/*
 * Groups a titled list of fields with an optional badge and style.
 */
package com.zalrito.shared.pojo

data class ICViewGroup(val title: String,
                       val fields: List<ICViewGroupField>,
                       val badge: ICMessageBadge?,
                       val style: ICViewGroupStyle?)
