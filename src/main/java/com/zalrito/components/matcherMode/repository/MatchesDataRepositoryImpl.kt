/*
 * Implements match search by forwarding each call to the injected data source.
 */
package com.zalrito.components.matcherMode.repository

import com.zalrito.components.matcherMode.data.MatchesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICWallResponse

class MatchesDataRepositoryImpl(private val dataSource: MatchesDataSource): MatchesDataRepository  {

    override suspend fun findMatch(params: HashMap<String, String>): Result<ICWallResponse> {
        // findMatch forwards to the data source's findMatches, and the params and Result pass
        // through untouched.
        return dataSource.findMatches(params)
    }

}
