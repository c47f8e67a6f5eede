/*
 * Passes the photo id and toast argument straight to the data source's deletePhoto and returns its
 * Result.
 */
package com.zalrito.components.editor.domain.usecases

import com.zalrito.components.editor.domain.repositories.ProfileEditorDataSource

class DeletePhotoUseCase(private val dataSource: ProfileEditorDataSource) {
    suspend operator fun invoke(photoId: Long, toast: Int) = dataSource.deletePhoto(photoId, toast)
}
