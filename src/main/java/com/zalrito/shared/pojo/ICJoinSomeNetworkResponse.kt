/*
 * Wraps a join response whose data is a single nullable NetworkBanner.
 */
package com.zalrito.shared.pojo

data class ICJoinSomeNetworkResponse(val data: NetworkBanner?)
