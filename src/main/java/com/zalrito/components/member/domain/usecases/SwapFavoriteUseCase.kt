/*
 * Invokable use case that toggles a member's favorite status by delegating to the repository and
 * returning its Result as is.
 */
package com.zalrito.components.member.domain.usecases

import com.zalrito.components.member.domain.repositories.MemberRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class SwapFavoriteUseCase(private val memberRepository: MemberRepository){
    suspend operator fun invoke(userId: String): Result<ICServiceResponse> {
        return memberRepository.swapFavorite(userId)
    }

}
