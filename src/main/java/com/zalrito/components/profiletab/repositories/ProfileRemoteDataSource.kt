/*
 * Declares one suspending call that fetches the profile, wrapped in a Result.
 */
package com.zalrito.components.profiletab.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICProfileResponse

interface ProfileRemoteDataSource {

    suspend fun getProfile(): Result<ICProfileResponse>
}
