/*
 * Loads a single question by its id through getLifestyleQuestion, with no mapping. The caller gets
 * that question's response for the id it passed.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleQuestionResponse

class GetLifestyleQuestionAnswerUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(questionId: Int): Result<ICLifestyleQuestionResponse> =
        dataSource.getLifestyleQuestion(questionId)
}
