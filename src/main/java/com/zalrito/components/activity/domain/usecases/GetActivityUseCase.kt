/*
 * Callable use case: invoking it with an action and parameters delegates to ActivityRepository and
 * returns that Result unchanged, so failures arrive as values.
 */
package com.zalrito.components.activity.domain.usecases

import com.zalrito.components.activity.domain.repositoties.ActivityRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse

class GetActivityUseCase(private val activityRepository: ActivityRepository) {

    suspend operator fun invoke(
        action: String,
        params: Map<String, String>
    ): Result<ICViewsResponse> {
        return activityRepository.getActivity(action, params)
    }
}
