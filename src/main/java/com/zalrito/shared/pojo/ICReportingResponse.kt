package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

/**
 * Define the Inner Circle reporting response object
 *
 */
data class ICReportingResponse(val title: String?,
                               val text: String?,
                               val buttons: ArrayList<ICReportingButton>,
                               @SerializedName("report_options") val options: List<ICReportingCategory>) : ICServiceResponse()
