package com.zalrito.shared.pojo

/**
 * Define the Inner Circle reporting reason form object
 *
 */
data class ICReportingReasonForm(val details: ICReportingReasonFormElement?,
                                 val email: ICReportingReasonFormElement?)
