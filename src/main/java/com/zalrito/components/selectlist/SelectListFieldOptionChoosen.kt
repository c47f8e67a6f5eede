/*
 * Pairs a chosen profile field option with the profile field it belongs to.
 */
package com.zalrito.components.selectlist

import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileFieldOption

class SelectListFieldOptionChoosen(val option: ICProfileFieldOption, val field: ICProfileField)
