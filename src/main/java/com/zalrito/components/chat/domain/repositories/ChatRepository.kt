/*
 * Declares suspend operations on one chat, addressed by its id: pin, unpin, decline, and delete
 * with an optional reason id and, in one overload, optional text.
 */
package com.zalrito.components.chat.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface ChatRepository {

    /**
     * Each call wraps its ICServiceResponse in a Result.
     */
    suspend fun pinChat(id: String): Result<ICServiceResponse>

    suspend fun unpinChat(id: String): Result<ICServiceResponse>

    suspend fun deleteChat(id: String, reasonId: String?): Result<ICServiceResponse>

    suspend fun deleteChat(id: String, reasonId: String?, text: String?): Result<ICServiceResponse>

    suspend fun declineChat(id: String): Result<ICServiceResponse>
}
