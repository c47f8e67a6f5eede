/*
 * Hands the file and its isMain flag to the data source's savePhoto and returns the resulting
 * photo Result.
 */
package com.zalrito.components.editor.domain.usecases

import com.zalrito.components.editor.domain.repositories.ProfileEditorDataSource
import java.io.File

class SavePhotoUseCase(private val dataSource: ProfileEditorDataSource) {
    suspend operator fun invoke(file: File, isMain: Boolean) = dataSource.savePhoto(file, isMain)
}
