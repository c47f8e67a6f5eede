package com.zalrito.shared.pojo

import com.zalrito.shared.models.ICError

/**
 *
 * @property data SaveNetworkQuestionsData
 * @property error ICError
 */
data class ICSaveNetworkQuestionsResponse (
    val data: SaveNetworkQuestionsData?,
    val error: ICError?
)
