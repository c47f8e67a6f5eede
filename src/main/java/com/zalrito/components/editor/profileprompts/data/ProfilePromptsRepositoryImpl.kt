/*
 * Repository that forwards every call straight to the remote data source, with no caching or
 * mapping of results. Its only work is accepting nullable arguments from the domain layer.
 */
package com.zalrito.components.editor.profileprompts.data

import com.zalrito.components.editor.profileprompts.domain.repositories.ProfilePromptsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.editprofile.ICProfilePromptsOptions
import com.zalrito.shared.pojo.ICServiceResponse

class ProfilePromptsRepositoryImpl(private val remoteDataSource: ProfilePromptsDataSource) :
        ProfilePromptsRepository
{

    override suspend fun loadOptions(): Result<ICProfilePromptsOptions> {
        return remoteDataSource.loadOptions()
    }

    override suspend fun savePrompt(sectionId: String?, optionId: String?, value: String?): Result<ICServiceResponse> {
        // Each null argument becomes an empty string via orEmpty to satisfy the data source's
        // non-null parameters, so a null sectionId is still sent rather than rejected here.
        return remoteDataSource.savePrompt(sectionId.orEmpty(), optionId.orEmpty(), value.orEmpty())
    }

    override suspend fun replacePrompt(sectionId: String?,
                                       optionId: String?,
                                       value: String?,
                                       oldSectionId: String?,
                                       oldOptionId: String?): Result<ICServiceResponse> {
        return remoteDataSource.replacePrompt(sectionId.orEmpty(), optionId.orEmpty(), value.orEmpty(), oldSectionId.orEmpty(), oldOptionId.orEmpty())
    }
}
