/*
 * Checks an endpoint action name against a fixed pattern before passing it and its parameters to
 * the remote data source, and returns an Error without any call when the check fails.
 */
package com.zalrito.components.main.data.repositories

import com.zalrito.components.main.domain.repositories.EndpointActionRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class EndpointActionRepositoryImpl(
    private val remoteDataSource: EndpointActionRemoteDataSource
) : EndpointActionRepository {

    private companion object {
        // Lowercase alphanumeric segments joined by single hyphens
        val SAFE_ACTION_PATTERN = Regex("^[a-z0-9]+(?:-[a-z0-9]+)*$")
    }

    override suspend fun endpointAction(action: String, params: Map<String, String>): Result<ICServiceResponse> {
        // For example "send-event" passes, while "Send", "a--b" or "a/b" each return an
        // IllegalArgumentException Error.
        if (!SAFE_ACTION_PATTERN.matches(action)) {
            return Result.Error(IllegalArgumentException("Unsafe endpoint action: $action"), null)
        }
        return remoteDataSource.endpointAction(action, params)
    }
}
