/*
 * Wraps a join-network response whose data is a nullable map from string to string.
 */
package com.zalrito.shared.pojo

data class ICJoinNetworkResponse(val data: Map<String, String>?)
