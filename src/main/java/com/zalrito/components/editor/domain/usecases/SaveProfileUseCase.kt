/*
 * Saves one value for a named field through the data source's saveProfile and returns its Result
 * as is.
 */
package com.zalrito.components.editor.domain.usecases

import com.zalrito.components.editor.domain.repositories.ProfileEditorDataSource

class SaveProfileUseCase(private val dataSource: ProfileEditorDataSource) {
    suspend operator fun invoke(name: String, value: String) = dataSource.saveProfile(name, value)
}
