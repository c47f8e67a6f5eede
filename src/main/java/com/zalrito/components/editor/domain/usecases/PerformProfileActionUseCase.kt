/*
 * Forwards an action name and its string parameters to the data source's profileAction and returns
 * its Result unchanged.
 */
package com.zalrito.components.editor.domain.usecases

import com.zalrito.components.editor.domain.repositories.ProfileEditorDataSource

class PerformProfileActionUseCase(private val dataSource: ProfileEditorDataSource) {
    suspend operator fun invoke(action: String, params: HashMap<String, String>) = dataSource.profileAction(action, params)
}
