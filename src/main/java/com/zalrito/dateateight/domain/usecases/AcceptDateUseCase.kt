/*
 * Accepts a date by uuid. It forwards directly to the data source and returns its Result as is.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.shared.Result

class AcceptDateUseCase(private val dataSource: DateAtEightDataSource) {
    suspend operator fun invoke(uuid: String): Result<Boolean> {
        return dataSource.acceptDate(uuid)
    }
}
