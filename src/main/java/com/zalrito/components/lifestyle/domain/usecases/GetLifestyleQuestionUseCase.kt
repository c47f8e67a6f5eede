/*
 * Callable use case that fetches a random question for one lifestyle from the data source.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleQuestionResponse

class GetLifestyleQuestionUseCase(private val dataSource: LifestylesDataSource) {
    /**
     * The id is passed through unchecked, and the data source's Result is returned as is.
     */
    suspend operator fun invoke(lifestyleId: Int): Result<ICLifestyleQuestionResponse> =
            dataSource.getLifestyleRandomQuestion(lifestyleId)
}
