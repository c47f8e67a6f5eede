/*
 * Declares the suspending contract the profile prompt use cases call to load prompt options and to
 * save or replace a prompt answer.
 */
package com.zalrito.components.editor.profileprompts.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.editprofile.ICProfilePromptsOptions
import com.zalrito.shared.pojo.ICServiceResponse

interface ProfilePromptsRepository {

    suspend fun loadOptions(): Result<ICProfilePromptsOptions>

    suspend fun savePrompt(
        sectionId: String?,
        optionId: String?,
        value: String?
    ): Result<ICServiceResponse>

    /**
     * Takes the new section, option and value plus the old section and option ids, so the
     * implementation gets both pairs in one call.
     */
    suspend fun replacePrompt(
        sectionId: String?,
        optionId: String?,
        value: String?,
        oldSectionId: String?,
        oldOptionId: String?
    ): Result<ICServiceResponse>

}
