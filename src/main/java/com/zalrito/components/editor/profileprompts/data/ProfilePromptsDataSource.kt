/*
 * Declares the suspending calls that load the profile prompt options and save or replace a prompt
 * answer, each wrapped in a Result.
 */
package com.zalrito.components.editor.profileprompts.data

import com.zalrito.shared.Result
import com.zalrito.shared.models.editprofile.ICProfilePromptsOptions
import com.zalrito.shared.pojo.ICServiceResponse

interface ProfilePromptsDataSource {

    suspend fun loadOptions(): Result<ICProfilePromptsOptions>

    suspend fun savePrompt(sectionId: String, optionId: String, value: String): Result<ICServiceResponse>

    /**
     * The old section and option ids identify the prompt being swapped out for the new section,
     * option and value.
     */
    suspend fun replacePrompt(sectionId: String,
                              optionId: String,
                              value: String,
                              oldSectionId: String,
                              oldOptionId: String): Result<ICServiceResponse>

}
