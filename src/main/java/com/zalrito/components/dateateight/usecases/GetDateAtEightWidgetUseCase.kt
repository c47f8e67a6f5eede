/*
 * Exposes the data source's widget lookup as a callable suspend function and passes its Result of
 * DateAtEightStatus through unchanged.
 */
package com.zalrito.components.dateateight.usecases

import com.zalrito.components.dateateight.DateAtEightStatus
import com.zalrito.components.dateateight.DateAtEightWidgetDataSource
import com.zalrito.shared.Result

class GetDateAtEightWidgetUseCase(private val dataSource: DateAtEightWidgetDataSource) {
    suspend operator fun invoke(): Result<DateAtEightStatus> = dataSource.getWidget()
}
