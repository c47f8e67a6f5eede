package com.zalrito.shared.pojo

/**
 * This model is a container for the deserialized JSON response of a report submission
 */
data class ICReportingSubmitResponse (val title: String?, val confirmation: String?, val block: ICReportingBlockAlert?, val buttons: ArrayList<ICReportingButton>) : ICServiceResponse()
