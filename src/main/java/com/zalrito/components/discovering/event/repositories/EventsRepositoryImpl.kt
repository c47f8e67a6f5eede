/*
 * Implements the domain repository by passing the id straight to the remote data source and
 * returning its Result unchanged, with no caching or mapping.
 */
package com.zalrito.components.discovering.event.repositories

import com.zalrito.components.discovering.event.domain.EventsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICEventDetailsResponse

class EventsRepositoryImpl(private val remoteDataSource: EventDetailsRemoteDataSource) :
    EventsRepository {


    override suspend fun getEventDetails(id:String): Result<ICEventDetailsResponse>  = remoteDataSource.getEventDetails(id)
}
