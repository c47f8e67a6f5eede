/*
 * Forwards a single prompt save from callers to the repository through an invoke operator, adding
 * no work of its own.
 */
package com.zalrito.components.editor.profileprompts.domain.usecases

import com.zalrito.components.editor.profileprompts.domain.repositories.ProfilePromptsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

/**
 * Use case for saving profile prompts
 */
class SaveProfilePromptUseCase(private val repository: ProfilePromptsRepository) {

    /**
     * Null ids or a null value are passed on unchecked, and the repository's Result is returned as
     * is.
     */
    suspend operator fun invoke(sectionId: String?, optionId: String?, value: String?): Result<ICServiceResponse> =
            repository.savePrompt(sectionId, optionId, value)
}
