/*
 * Asks the data source for a random question within the given lifestyle. The data source picks the
 * question, not this class, and the Result passes through.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleQuestionResponse

class GetLifestyleRandomQuestionUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(lifestyleId: Int): Result<ICLifestyleQuestionResponse> =
        dataSource.getLifestyleRandomQuestion(lifestyleId)
}
