/*
 * A purchase result extending ICServiceResponse, with untyped params plus an optional code,
 * screen, title and IAP info taken from "iap-info".
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

class ICPurchaseResponse(val code: Int?, val params:Any, val screen: ICScreen?,
   val title: String?,  @SerializedName("iap-info") val info: IAPInfo?):
   ICServiceResponse()
