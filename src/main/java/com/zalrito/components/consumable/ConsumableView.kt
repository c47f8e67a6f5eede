/*
 * Receives the presenter's output: the load result, title, text, header and picture as drawable
 * resource ids, buttons, and either single-product or bundle mode, plus the id check requested on
 * attach.
 */
package com.zalrito.components.consumable

import com.zalrito.shared.models.consumable.ICConsumableBundle
import com.zalrito.shared.pojo.ICColorizedButton

interface ConsumableView {
    fun configureSingleBoostMode(product: ICConsumableBundle?)
    fun configureBundlesBoostMode(products: List<ICConsumableBundle>)
    fun configureButtons(buttons: List<ICColorizedButton>?)
    fun configureTitle(title: String?)
    fun configureText(text: String?)
    fun configureHeader(image: Int)
    fun configurePicture(icon: Int)

    fun checkConsumable(id: String?)

    fun loadDataError()
    fun loadDataSuccess()
}
