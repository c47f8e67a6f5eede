/*
 * Carries the chosen filter options together with the filter they came from.
 */
package com.zalrito.components.selectlist

import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICFilterOption

class SelectListFilterOptionChosen(val options: List<ICFilterOption>, val filter: ICFilter)
