/*
 * Wraps a leave-network response whose data is a nullable list of strings.
 */
package com.zalrito.shared.pojo

data class ICLeaveNetworkResponse(
        val data: List<String>?)
