/*
 * Exposes intro loading as a callable use case that forwards to the injected IntroDataSource and
 * returns its Result unchanged.
 */
package com.zalrito.components.auth.intro.domain.usecases

import com.zalrito.components.auth.intro.data.repositories.IntroDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICIntro

class GetIntroUseCase(private val dataSource: IntroDataSource) {
    suspend operator fun invoke(): Result<ICIntro> = dataSource.getIntro()
}
