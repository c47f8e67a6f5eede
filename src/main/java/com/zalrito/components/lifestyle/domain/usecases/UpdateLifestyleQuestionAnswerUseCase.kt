/*
 * Updates an existing answer, taking the same inputs and returning the same response type as
 * saving one. Only the data source method it calls differs.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICSaveLifestyleQuestionResponse

class UpdateLifestyleQuestionAnswerUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(questionId: Int, value: String): Result<ICSaveLifestyleQuestionResponse> =
        dataSource.updateLifestyleQuestionAnswer(questionId, value)
}
