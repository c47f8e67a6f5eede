/*
 * Declares the contract for loading the intro configuration as a Result.
 */
package com.zalrito.components.auth.intro.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICIntro

interface IntroDataSource {
    suspend fun getIntro(): Result<ICIntro>
}
