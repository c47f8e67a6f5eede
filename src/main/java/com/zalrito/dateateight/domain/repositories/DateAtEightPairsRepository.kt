/*
 * Holds paired users and proposals for the tabs. It exposes them as StateFlows for observers and
 * as synchronous lookups by uuid for one-off reads. The suspend actions return a Boolean outcome
 * rather than a Result. rejectDate returns nothing at all.
 */
package com.zalrito.dateateight.domain.repositories

import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.domain.DateAtEightTab
import com.zalrito.dateateight.propose.ProposedDay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DateAtEightPairsRepository {
    suspend fun loadUnfinished(): DateAtEightPairedUser?
    suspend fun acceptDate(uuid: String): Boolean
    suspend fun rejectDate(uuid: String)

    suspend fun unmatch(uuid: String): Boolean

    fun newDates(): StateFlow<List<DateAtEightPairedUser>>

    /**
     * Not suspending and nullable, so callers get null when no new date is held.
     */
    fun firstNewDate(): DateAtEightPairedUser?
    fun myDates(): StateFlow<List<DateAtEightPairedUser>>
    fun proposals(): StateFlow<List<DateAtEightProposal>>
    fun proposal(uuid: String): DateAtEightProposal?
    fun proposalPair(uuid: String): DateAtEightPairedUser?
    fun refreshedProposalIds(): SharedFlow<Set<String>>
    suspend fun cancelDateProposal(uuid: String): Boolean
    suspend fun acceptDateProposal(uuid: String, day: ProposedDay): Boolean
    suspend fun unmatchFromProposal(uuid: String): Boolean
    /**
     * Loads data for the one given tab and returns a Boolean for whether the load succeeded.
     */
    suspend fun fetch(tab: DateAtEightTab): Boolean
}
