/*
 * Keeps in-memory lists of new dates, proposals and my dates for observers, and updates them from
 * use-case results. Every action calls its use case first and changes local state only when the
 * call returns Result.Success. A single cached pair is shared across calls: it is set by
 * loadUnfinished or a successful acceptDate, read by proposalPair, and cleared by either unmatch
 * method. Proposal refreshes also emit the set of refreshed ids on a separate shared flow.
 */
package com.zalrito.dateateight.domain.repositories

import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.domain.DateAtEightTab
import com.zalrito.dateateight.domain.usecases.AcceptDateProposalUseCase
import com.zalrito.dateateight.domain.usecases.AcceptDateUseCase
import com.zalrito.dateateight.domain.usecases.CancelDateProposalUseCase
import com.zalrito.dateateight.domain.usecases.GetDateAtEightMembersUseCase
import com.zalrito.dateateight.domain.usecases.GetDateAtEightProposalsUseCase
import com.zalrito.dateateight.domain.usecases.GetDateUnfinishedProposalUseCase
import com.zalrito.dateateight.domain.usecases.RejectDateUseCase
import com.zalrito.dateateight.domain.usecases.UnmatchDateUseCase
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.shared.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DateAtEightPairsRepositoryImpl(
    val restrictionsRepository: RestrictionsRepository,
    private val getDateAtEightMembersUseCase: GetDateAtEightMembersUseCase,
    private val getDateAtEightProposalsUseCase: GetDateAtEightProposalsUseCase,
    private val acceptDateUseCase: AcceptDateUseCase,
    private val rejectDateUseCase: RejectDateUseCase,
    private val unmatchDateUseCase: UnmatchDateUseCase,
    private val getDateUnfinishedProposalUseCase: GetDateUnfinishedProposalUseCase,
    private val acceptDateProposalUseCase: AcceptDateProposalUseCase,
    private val cancelDateProposalUseCase: CancelDateProposalUseCase,
) : DateAtEightPairsRepository {

    /**
     * Written by loadUnfinished and acceptDate, and reset to null by both unmatch methods; the
     * volatile write makes each new value visible to readers on other threads.
     */
    @Volatile
    private var proposalPair: DateAtEightPairedUser? = null

    private val _newDates = MutableStateFlow<List<DateAtEightPairedUser>>(listOf())
    private val _proposals = MutableStateFlow<List<DateAtEightProposal>>(listOf())
    private val _myDates = MutableStateFlow<List<DateAtEightPairedUser>>(listOf())
    /**
     * Has no replay, so only current collectors see an emission; the one-slot buffer lets emit
     * return without waiting for a slow collector while that slot is free.
     */
    private val _refreshedProposalIds = MutableSharedFlow<Set<String>>(extraBufferCapacity = 1)

    override fun newDates(): StateFlow<List<DateAtEightPairedUser>> = _newDates.asStateFlow()

    override fun proposals(): StateFlow<List<DateAtEightProposal>> = _proposals.asStateFlow()

    override fun myDates(): StateFlow<List<DateAtEightPairedUser>> = _myDates.asStateFlow()

    override fun refreshedProposalIds(): SharedFlow<Set<String>> = _refreshedProposalIds.asSharedFlow()

    /**
     * Reads the field once into it, so the check and the return use the same snapshot; a cached
     * uuid "a" queried with "b" gives null.
     */
    override fun proposalPair(uuid: String): DateAtEightPairedUser? {
        proposalPair?.let {
            if (it.user.uuid == uuid) return it
        }
        return null
    }

    /**
     * Searches only the last loaded list, so it returns null before the first proposals fetch or
     * after a cancelled proposal is filtered out.
     */
    override fun proposal(uuid: String): DateAtEightProposal? {
        return _proposals.value.find { it.id == uuid }
    }

    /**
     * On failure the previously cached pair is kept, not cleared.
     */
    override suspend fun loadUnfinished(): DateAtEightPairedUser? {
        val result = getDateUnfinishedProposalUseCase()

        if (result is Result.Success) {
            val pair = result.data
            proposalPair = pair
            return pair
        }

        return null
    }

    /**
     * Returns true only for the NewDates or Proposals tab with a successful result; any other tab
     * or a failure returns false and leaves every flow unchanged.
     */
    override suspend fun fetch(tab: DateAtEightTab): Boolean {
        when(tab) {
            DateAtEightTab.NewDates -> {
                val result = getDateAtEightMembersUseCase()
                if (result is Result.Success) {
                    val membersResult = result.data
                    _newDates.value = membersResult
                    return true
                }
            }

            DateAtEightTab.Proposals -> {
                val result = getDateAtEightProposalsUseCase()
                if (result is Result.Success) {
                    _proposals.value = result.data
                    // Notify listeners which proposals were refreshed
                    val refreshedIds = result.data.mapTo(HashSet()) { it.id }
                    // Emitted after the list is replaced, so a listener that reads proposals() on
                    // receiving the ids sees the new data.
                    _refreshedProposalIds.emit(refreshedIds)
                    return true
                }
            }

            else -> { }
        }
        return false
    }

    override suspend fun unmatchFromProposal(uuid: String): Boolean {
        val result = unmatchDateUseCase(uuid)
        // Cleared before the result is checked, so a failed unmatch also drops the cached pair.
        proposalPair = null
        if (result is Result.Success) {
            // Refresh proposals for the Proposals page.
            val data = result.data
            // The refresh's own result is ignored; the server's boolean is returned even if the
            // refresh fails.
            fetch(DateAtEightTab.Proposals)
            return data
        }
        return false
    }

    override suspend fun unmatch(uuid: String): Boolean {
        val result = unmatchDateUseCase(uuid)
        proposalPair = null
        // Unlike unmatchFromProposal, any Success counts as true whatever its data, and no list is
        // refreshed.
        return result is Result.Success
    }

    override suspend fun acceptDate(uuid: String): Boolean {
        val result = acceptDateUseCase(uuid)
        if (result is Result.Success) {
            // Remove the accepted date from NewDates
            val dates = _newDates.value
            // Looked up before the removal below, which runs even when result.data is false; true
            // needs both a true response and the user being in the local list.
            val found = dates.find { it.user.uuid == uuid }
            if (result.data) proposalPair = found
            _newDates.update { list -> list.filter { it.user.uuid != uuid } }
            return result.data && found != null
        }
        return false
    }

    override suspend fun rejectDate(uuid: String) {
        val result = rejectDateUseCase(uuid)
        // A failed reject is silently ignored and the list stays as it was.
        if (result is Result.Success) {
            // Success: remove from NewDates
            _newDates.update { list -> list.filter { it.user.uuid != uuid } }
        }
    }

    override fun firstNewDate(): DateAtEightPairedUser? {
        return _newDates.value.firstOrNull()
    }

    override suspend fun acceptDateProposal(uuid: String, day: ProposedDay): Boolean {
        val result = acceptDateProposalUseCase(uuid, day)

        if (result is Result.Success) {
            val response = result.data

            // Refresh the proposals list after a successful accept.
            val proposalsResult = getDateAtEightProposalsUseCase()
            // A failed refresh keeps the old list, and unlike fetch this path emits no refreshed
            // ids.
            if (proposalsResult is Result.Success) {
                _proposals.value = proposalsResult.data
            }
            return response
        } else {
            return false
        }
    }

    override suspend fun cancelDateProposal(uuid: String): Boolean {
        val result = cancelDateProposalUseCase(uuid)

        if (result is Result.Success) {
            val response = result.data

            // ONLY filter if it was successful
            if (response) {
                // A false response or a failed call leaves the list untouched.
                _proposals.update { list -> list.filter { it.id != uuid } }
            }

            return response
        }

        return false
    }
}
