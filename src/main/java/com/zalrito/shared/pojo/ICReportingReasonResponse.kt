package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

/**
 * Define the Inner Circle reporting reason response object
 *
 */
data class ICReportingReasonResponse(val form: ICReportingReasonForm,
                                     val title: String?,
                                     val text: String?,
                                     val info: String?,
                                     val buttons: ArrayList<ICReportingButton>,
                                     @SerializedName("report_options") val options: List<ICReportingCategory>) : ICServiceResponse()
