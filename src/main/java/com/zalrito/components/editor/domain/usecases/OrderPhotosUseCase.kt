/*
 * Forwards the map of named RequestBody parts unchanged to the data source's orderPhotos and
 * returns its photos Result.
 */
package com.zalrito.components.editor.domain.usecases

import com.zalrito.components.editor.domain.repositories.ProfileEditorDataSource
import okhttp3.RequestBody

class OrderPhotosUseCase(private val dataSource: ProfileEditorDataSource) {
    suspend operator fun invoke(params: Map<String, RequestBody>) = dataSource.orderPhotos(params)
}
