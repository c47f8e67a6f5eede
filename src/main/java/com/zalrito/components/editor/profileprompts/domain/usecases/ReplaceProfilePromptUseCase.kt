/*
 * Wraps the repository's replace operation in a single-method use case that callers invoke like a
 * function, passing all five arguments on in the same order.
 */
package com.zalrito.components.editor.profileprompts.domain.usecases

import com.zalrito.components.editor.profileprompts.domain.repositories.ProfilePromptsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

/**
 * Use case for replacing profile prompts
 */
class ReplaceProfilePromptUseCase(private val repository: ProfilePromptsRepository) {

    /**
     * Nothing is checked here, so any null id or value reaches the repository as is, and its
     * Result is returned unchanged.
     */
    suspend operator fun invoke(
            sectionId: String?,
            optionId: String?,
            value: String?,
            oldSectionId: String?,
            oldOptionId: String?
    ): Result<ICServiceResponse> =
            repository.replacePrompt(sectionId, optionId, value, oldSectionId, oldOptionId)
}
