/*
 * Calling this use case returns the data source's getEditProfile Result with no extra processing.
 */
package com.zalrito.components.editor.domain.usecases

import com.zalrito.components.editor.domain.repositories.ProfileEditorDataSource

class GetEditProfileUseCase(private val dataSource: ProfileEditorDataSource) {
    suspend operator fun invoke() = dataSource.getEditProfile()
}
