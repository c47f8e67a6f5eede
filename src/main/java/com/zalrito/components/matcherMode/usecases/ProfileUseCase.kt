/*
 * Passes the four profile arguments in the same order to the repository's getProfile and returns
 * its Result without changes.
 */
package com.zalrito.components.matcherMode.usecases

import com.zalrito.components.matcherMode.repository.UserProfileRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICMemberResponse

class ProfileUseCase(
    private val repository: UserProfileRepository
) {

    suspend operator fun invoke(id: String, source: String, updated: Int, viewed: String): Result<ICMemberResponse> =
        repository.getProfile(id, source, updated, viewed)
}
