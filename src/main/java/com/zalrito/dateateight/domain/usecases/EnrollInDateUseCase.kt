/*
 * Enrolls the user with an activity type, time and neighbourhood. All three go unchanged to the
 * data source, which returns a Result.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.graphql.type.DateActivityType
import com.zalrito.shared.Result

class EnrollInDateUseCase(private val dataSource: DateAtEightDataSource) {
    suspend operator fun invoke(
        activityType: DateActivityType,
        activityTime: String,
        neighbourhood: String
    ): Result<Boolean> {
        return dataSource.enroll(activityType, activityTime, neighbourhood)
    }
}
