/*
 * Rejects a date by uuid. It forwards to the data source and returns the Result as is.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.shared.Result

class RejectDateUseCase(private val dataSource: DateAtEightDataSource) {
    suspend operator fun invoke(uuid: String): Result<Boolean> {
        return dataSource.rejectDate(uuid)
    }
}
