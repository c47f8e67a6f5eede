/*
 * Invokable use case that toggles whether a member is ignored, passing the user id and trigger
 * through to the repository and returning its Result.
 */
package com.zalrito.components.member.domain.usecases

import com.zalrito.components.member.domain.repositories.MemberRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class SwapIgnoreUseCase(private val memberRepository: MemberRepository){
    suspend operator fun invoke(userId: String,  trigger: String): Result<ICServiceResponse> {
        return memberRepository.swapIgnore(userId, trigger)
    }

}
