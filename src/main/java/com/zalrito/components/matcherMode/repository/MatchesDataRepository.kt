/*
 * Declares a suspending match search over string parameters that yields a wall response Result.
 */
package com.zalrito.components.matcherMode.repository

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICWallResponse

interface MatchesDataRepository {

    suspend fun findMatch(params: HashMap<String, String>): Result<ICWallResponse>

}
