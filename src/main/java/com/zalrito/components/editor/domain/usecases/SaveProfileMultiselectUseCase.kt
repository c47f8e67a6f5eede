/*
 * Saves several values for one named field through saveProfileMultiselect and returns the data
 * source's Result without further processing.
 */
package com.zalrito.components.editor.domain.usecases

import com.zalrito.components.editor.domain.repositories.ProfileEditorDataSource

class SaveProfileMultiselectUseCase(private val dataSource: ProfileEditorDataSource) {
    suspend operator fun invoke(name: String, values: List<String>) = dataSource.saveProfileMultiselect(name, values)
}
