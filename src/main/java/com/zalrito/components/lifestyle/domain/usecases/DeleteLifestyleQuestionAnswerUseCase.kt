/*
 * Wraps the data source's delete-answer call as an invokable use case. The question id passes
 * straight through, and the Result comes back unchanged, including failures.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleDeleteAnswerResponse

class DeleteLifestyleQuestionAnswerUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(questionId: Int): Result<ICLifestyleDeleteAnswerResponse> =
        dataSource.deleteLifestyleQuestionAnswer(questionId)
}
