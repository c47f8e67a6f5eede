/*
 * Carries a setting item and whether the user checked or unchecked it.
 */
package com.zalrito.components.editor.customgender

import com.zalrito.shared.pojo.ICSettingItem

class ShowExtraGenderChosenEvent(val item: ICSettingItem, val isChecked: Boolean)
