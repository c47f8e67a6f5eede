package com.zalrito.components.profiletab.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICProfileResponse

/**
 * Profile repository to load profile data
 */
interface ProfileRepository {

    /**
     * Suspending, so call from a coroutine; params are string key-value pairs.
     */
    suspend fun getProfile(params: Map<String, String>): Result<ICProfileResponse>

}
