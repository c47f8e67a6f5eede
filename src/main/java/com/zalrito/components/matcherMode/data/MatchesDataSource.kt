package com.zalrito.components.matcherMode.data

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICWallResponse

/*
 * This interface works as a contract in which the
 * <overrideFun> defines which method our
 * data source should implement for us to fetch the
 * data from backend
 */
interface MatchesDataSource {
    /**
     * The out projection lets an implementation return a Result of any ICWallResponse subtype.
     */
    suspend fun findMatches(params: HashMap<String, String>): Result<out ICWallResponse>
}
