/*
 * Models a trial-offer service response extending ICServiceResponse, with a required title and
 * optional list items, renewal text, description, plans, terms and button.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

class ICTrialResponse(val title: String,
                      @SerializedName("list_items") val items: List<String>?,
                      val renews: String?,
                      val description: String?,
                      val plans: List<ICMembershipPlan>?,
                      val tos: ICTos?,
                      val button: ICTrialButton?) : ICServiceResponse()
