package com.zalrito.components.matcherMode.data

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICMemberResponse

/*
 * This interface works as a contract in which the
 * <overrideFun> defines which method our
 * data source should implement for us to fetch the
 * data from backend
 */
interface UserProfileDataSource {
    /**
     * All four values go to the repository unchanged. updated is a plain Int, so it is never null.
     */
    suspend fun getUserData(id: String?, source: String?, updated: Int, viewed: String?): Result<out ICMemberResponse>
}
