/*
 * Declares the suspend call that asks the remote side to open an alert.
 */
package com.zalrito.components.fullscreenalert.data

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface AlertRemoteDataSource {
    suspend fun openAlert(id: String): Result<ICServiceResponse>
}
