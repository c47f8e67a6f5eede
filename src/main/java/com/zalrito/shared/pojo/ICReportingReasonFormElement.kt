package com.zalrito.shared.pojo

/**
 * Define the Inner Circle reporting reason form element object
 *
 */
data class ICReportingReasonFormElement(val position: Int,
                                        val placeholder: String?,
                                        val label: String?,
                                        val value: String?)
