/*
 * Gson model of the lifestyle groups response, pairing the selection limits under validation_rules
 * with the groups data object.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

data class ICLifestyleGroupsResponse(@SerializedName("validation_rules") val rules: ICLifestyleGroupsRules,
                                     val data: ICLifestyleGroupsData): ICServiceResponse()
