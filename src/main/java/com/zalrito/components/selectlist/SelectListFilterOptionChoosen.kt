/*
 * Pairs an ICFilterOption with an ICFilter so both travel as one value.
 */
package com.zalrito.components.selectlist

import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICFilterOption

class SelectListFilterOptionChoosen(val option: ICFilterOption, val filter: ICFilter)
