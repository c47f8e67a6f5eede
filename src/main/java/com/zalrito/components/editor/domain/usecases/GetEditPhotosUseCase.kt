/*
 * Calling this use case returns the data source's getEditPhotos Result with no extra processing.
 */
package com.zalrito.components.editor.domain.usecases

import com.zalrito.components.editor.domain.repositories.ProfileEditorDataSource

class GetEditPhotosUseCase(private val dataSource: ProfileEditorDataSource) {
    suspend operator fun invoke() = dataSource.getEditPhotos()
}
