/*
 * Carries a profile field and its chosen option, which may be null.
 */
package com.zalrito.components.editor.customgender

import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileFieldOption

class ExtraGenderShowToChosenEvent(val field: ICProfileField, val option: ICProfileFieldOption?)
