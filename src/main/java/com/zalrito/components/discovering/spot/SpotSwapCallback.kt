/*
 * Ignores both the success and error replies to a spot favorite swap, so SpotDataModel's locally
 * flipped favorite value stays as set.
 */
package com.zalrito.components.discovering.spot

import com.zalrito.service.callback.ICServiceCallback
import com.zalrito.shared.pojo.ICServiceResponse
import retrofit2.Response

/**
 * Callback for swap spot favorite state request
 */
class SpotSwapCallback : ICServiceCallback<ICServiceResponse>() {

    override fun onSuccess(response: Response<ICServiceResponse>) {
        // nothing
    }

    /**
     * No rollback happens here when the request fails.
     */
    override fun onError(response: Response<ICServiceResponse>, t: Throwable) {
        // nothing
    }
}
