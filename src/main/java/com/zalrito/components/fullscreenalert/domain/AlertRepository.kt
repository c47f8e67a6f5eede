/*
 * Domain contract for opening an alert by id and reporting the outcome as a Result.
 */
package com.zalrito.components.fullscreenalert.domain

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface AlertRepository {
    suspend fun openAlert(id: String): Result<ICServiceResponse>
}
