/*
 * Returns the session's isImmediateLike flag, or false when there is no session.
 */
package com.zalrito.components.matcherMode.usecases

import com.zalrito.shared.storage.SessionStorage

class ImmediateLikeAvailableUseCase(
    val sessionStorage: SessionStorage
) {

    fun invoke(): Boolean =
        sessionStorage.session?.isImmediateLike ?: false
}
