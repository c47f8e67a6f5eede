/*
 * Declares the suspend contract that every use case in this package calls into. Each operation
 * returns a shared Result wrapping a response model, so success and failure reach the caller
 * together. The operations fall into four groups: the lifestyle catalogue and the current
 * selection, per-lifestyle questions and their answers, edit-profile data and screen, and an
 * onboarding action.
 */
package com.zalrito.components.lifestyle.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleAnsweredQuestionsIdsResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleDeleteAnswerResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileDataResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreenResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleGroupsResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleQuestionResponse
import com.zalrito.shared.models.lifestyles.ICMyLifestylesResponse
import com.zalrito.shared.models.lifestyles.ICSaveLifestyleQuestionResponse
import com.zalrito.shared.pojo.ICServiceResponse

interface LifestylesDataSource {
    suspend fun getLifestyles(): Result<ICLifestyleGroupsResponse>
    suspend fun getMyLifestyles(): Result<ICMyLifestylesResponse>
    suspend fun saveLifestyles(ids: List<Int>): Result<ICMyLifestylesResponse>
    suspend fun shouldShowLifestylesIntro(): Result<Boolean>
    /**
     * The implementation decides whether to save without an explicit action. It receives the mode
     * flag plus the current and maximum counts, and the use case passes them through unchanged.
     */
    suspend fun shouldAutoSave(editMode: Boolean, count: Int, max: Int): Result<Boolean>

    suspend fun getLifestyleAnsweredQuestionsIds(lifestyleId: Int): Result<ICLifestyleAnsweredQuestionsIdsResponse>
    suspend fun getLifestyleRandomQuestion(lifestyleId: Int): Result<ICLifestyleQuestionResponse>
    suspend fun getLifestyleQuestion(questionId: Int): Result<ICLifestyleQuestionResponse>
    /**
     * Save and update take the same arguments and share a response type, so the caller must choose
     * which one to call.
     */
    suspend fun saveLifestyleQuestion(questionId: Int, value: String): Result<ICSaveLifestyleQuestionResponse>
    suspend fun updateLifestyleQuestionAnswer(questionId: Int, value: String): Result<ICSaveLifestyleQuestionResponse>
    suspend fun deleteLifestyleQuestionAnswer(questionId: Int): Result<ICLifestyleDeleteAnswerResponse>

    suspend fun getLifestylesEditProfileData(): Result<ICLifestyleEditProfileDataResponse>
    suspend fun getLifestylesEditProfileScreen(): Result<ICLifestyleEditProfileScreenResponse>

    suspend fun getLifestylesOnboardingAction() : Result<ICServiceResponse>
}
