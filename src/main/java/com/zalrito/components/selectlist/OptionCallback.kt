/*
 * Callback receiving a chosen filter option, its filter and optional text.
 */
package com.zalrito.components.selectlist

import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICFilterOption

interface OptionCallback {
    fun optionSelected(option: ICFilterOption, filter: ICFilter, text: String?)
}
