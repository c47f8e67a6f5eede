/*
 * Fetches the paired members list from the data source and returns the Result as is, with no
 * filtering.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.shared.Result

class GetDateAtEightMembersUseCase(private val dataSource: DateAtEightDataSource) {
    suspend operator fun invoke(): Result<List<DateAtEightPairedUser>> {
        return dataSource.getMembers()
    }
}
