package com.zalrito.components.matcherMode.repository

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICMemberResponse

/***
 * An interface which defines methods for data handling related to the user details
 */
interface UserProfileRepository {

    /**
     * updated is an Int while the other arguments are passed as strings.
     */
    suspend fun getProfile(id: String, source: String, updated: Int, viewed: String): Result<ICMemberResponse>

}
