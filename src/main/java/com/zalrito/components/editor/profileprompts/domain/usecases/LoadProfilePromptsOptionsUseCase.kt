/*
 * Exposes option loading as a callable object that forwards straight to the injected repository,
 * with no caching, mapping or error handling of its own.
 */
package com.zalrito.components.editor.profileprompts.domain.usecases

import com.zalrito.components.editor.profileprompts.domain.repositories.ProfilePromptsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.editprofile.ICProfilePromptsOptions

/**
 * Use case for loading profile prompts options
 */
class LoadProfilePromptsOptionsUseCase(private val repository: ProfilePromptsRepository) {

    /**
     * Called as useCase(), so the repository's Result passes through unchanged.
     */
    suspend operator fun invoke(): Result<ICProfilePromptsOptions> =
            repository.loadOptions()
}
