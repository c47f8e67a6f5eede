/*
 * Saves an answer to a question as a string value. The caller must encode the answer into that
 * string, and the Result passes through.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICSaveLifestyleQuestionResponse

class SaveLifestyleQuestionUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(questionId: Int, value: String): Result<ICSaveLifestyleQuestionResponse> =
        dataSource.saveLifestyleQuestion(questionId, value)
}
