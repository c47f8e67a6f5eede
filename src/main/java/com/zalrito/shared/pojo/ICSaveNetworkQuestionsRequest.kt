package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

/**
 *
 * @property answers List<NetworkQuestionAnswer>
 * @property showOnProfile Boolean
 */
data class ICSaveNetworkQuestionsRequest (
    val answers: List<NetworkQuestionAnswer>,
    @SerializedName("show_network_on_profile")
    val showOnProfile: Boolean
)
