/*
 * Fetches the tabs to show from the data source, with no local default and no reordering.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.dateateight.domain.DateAtEightTab
import com.zalrito.shared.Result

class GetDateAtEightTabsUseCase(private val dataSource: DateAtEightDataSource) {
    suspend operator fun invoke(): Result<List<DateAtEightTab>> {
        return dataSource.getTabs()
    }
}
