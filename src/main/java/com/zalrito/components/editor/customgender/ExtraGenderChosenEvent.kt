/*
 * Pairs a profile field with the chosen option, which may be null.
 */
package com.zalrito.components.editor.customgender

import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileFieldOption

class ExtraGenderChosenEvent(
    val field: ICProfileField,
    val option: ICProfileFieldOption?
)
