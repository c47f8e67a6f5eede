/*
 * Makes event-detail lookup callable as useCase(id), passing the id straight to the repository and
 * returning its Result unchanged.
 */
package com.zalrito.components.discovering.event.domain.usecases

import com.zalrito.components.discovering.event.domain.EventsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICEventDetailsResponse

class GetEventDetailsUseCase(private  val eventsRepository: EventsRepository) {

    suspend operator fun invoke(id:String): Result<ICEventDetailsResponse> =
        eventsRepository.getEventDetails(id)


}
