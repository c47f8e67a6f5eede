/*
 * Invoking this suspend use case fetches the home sections from the data source and returns its
 * Result as it is.
 */
package com.zalrito.components.home.usecases

import com.zalrito.components.home.data.HomeDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICHomeSections

class HomeSectionsUseCase(
    private val homeSectionsDataSource: HomeDataSource
) {
    suspend operator fun invoke(): Result<ICHomeSections> = homeSectionsDataSource.getHomeSections()
}
