/*
 * Contract for fetching the current widget status, with failures returned as a Result instead of
 * thrown.
 */
package com.zalrito.components.dateateight

import com.zalrito.shared.Result

interface DateAtEightWidgetDataSource {
    suspend fun getWidget(): Result<DateAtEightStatus>
}
