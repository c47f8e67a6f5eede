/*
 * Fetches the ids of the questions already answered for one lifestyle. It takes a lifestyle id
 * rather than a question id and returns the data source's Result as is.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleAnsweredQuestionsIdsResponse

class GetLifestyleQuestionsAnswersIdsUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(lifestyleId: Int): Result<ICLifestyleAnsweredQuestionsIdsResponse> =
        dataSource.getLifestyleAnsweredQuestionsIds(lifestyleId)
}
