package com.zalrito.restrictions

import com.zalrito.restrictions.domain.usecases.GetDateRestrictionsUseCase
import com.zalrito.restrictions.domain.usecases.GetMonetisationUseCase
import com.zalrito.restrictions.domain.usecases.GetRestrictionsUseCase
import com.zalrito.shared.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Single source of truth for the logged-in user's restrictions.
 *
 * Callers use [canLike] / [canChat] / [canOpen] for synchronous gating
 * decisions against the most recent snapshot.
 *
 * [permission], [monetisation] and [dateInteractionAllowed] are exposed as
 * [Flow]s so observers can subscribe to changes; each is
 * `distinctUntilChanged`'d. Synchronous gates ([canLike], [current], etc.)
 * always read the latest snapshot directly.
 *
 * All refreshes are serialised by a single mutex so two updates never
 * interleave.
 *
 * The refresh triggers ([requestRefresh], [requestRefreshDateRestrictions],
 * [requestRefreshMonetisation]) are fire-and-forget: they launch on [scope]
 * so callers never await the result.
 */
class RestrictionsRepository(
    private val getRestrictionsUseCase: GetRestrictionsUseCase,
    private val getMonetisationUseCase: GetMonetisationUseCase,
    private val getDateAtEightRestrictionsUseCase: GetDateRestrictionsUseCase,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later refresh requests
     * still run; work runs off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val refreshMutex = Mutex()

    /**
     * Null until the first successful full refresh; the partial refreshes never set it from null.
     */
    private val _restrictions = MutableStateFlow<Restrictions?>(null)
    val restrictions: StateFlow<Restrictions?> = _restrictions.asStateFlow()

    /**
     * `distinctUntilChanged` ensures observers only re-emit when the gating
     * permission actually changes.
     */
    val permission: Flow<Permission?> = restrictions
        .filterNotNull()
        .map { it.permission }
        .distinctUntilChanged()

    /**
     * `distinctUntilChanged`: the snapshot fires on every refresh even when the
     * monetisation is unchanged.
     */
    val monetisation: Flow<Monetisation?> = restrictions
        .filterNotNull()
        .map { it.monetisation }
        .distinctUntilChanged()

    /**
     * True when a date At Eight interaction action is allowed, i.e. when
     * `dateRestrictions.unfinishedProposalName` is null or blank.
     */
    val dateInteractionAllowed: Flow<Boolean> = restrictions
        .map { it?.dateRestrictions?.unfinishedProposalName.isNullOrBlank() }
        .distinctUntilChanged()

    /** Synchronous read of the latest snapshot. Null until the first refresh succeeds. */
    val current: Restrictions? get() = _restrictions.value

    fun canLike(trigger: String): Boolean = gate { RestrictionRules.canLike(it, RestrictionContext.of(trigger)) }

    fun canChat(trigger: String): Boolean = gate { RestrictionRules.canChat(it, RestrictionContext.of(trigger)) }

    fun canOpen(trigger: String): Boolean = gate { RestrictionRules.canOpen(it, RestrictionContext.of(trigger)) }

    /** Synchronous gate for date At Eight interaction actions. True unless an unfinished proposal blocks it. */
    fun canSaveDateInteraction(): Boolean = current?.dateRestrictions?.unfinishedProposalName.isNullOrBlank()

    /**
     * The name on the unfinished At Eight proposal, or null when none exists.
     * Synchronous read of the latest snapshot.
     */
    fun blockedDateInteractionName(): String? = current?.dateRestrictions?.unfinishedProposalName

    /** Fire-and-forget full refresh of the snapshot. */
    fun requestRefresh() {
        // The returned Result is discarded; callers needing the outcome call refresh directly.
        scope.launch { refresh() }
    }

    /**
     * Serialising by [refreshMutex] ensures two concurrent calls never produce
     * interleaved snapshot updates — the second waits for the first to finish.
     */
    suspend fun refresh(): Result<Unit> = refreshMutex.withLock {
        when (val result = getRestrictionsUseCase()) {
            is Result.Success -> {
                // Only success replaces the snapshot; on error the last good value stays and the
                // error is returned unchanged.
                _restrictions.value = result.data
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /**
     * Fire-and-forget refresh of date At Eight restrictions only. Updates
     * `dateRestrictions` on the snapshot without refetching the rest.
     */
    fun requestRefreshDateRestrictions() {
        scope.launch { refreshDateRestrictions() }
    }

    /**
     * Fetch and write both run inside the shared lock, so a full refresh that fetched earlier
     * cannot overwrite this partial update afterwards.
     */
    suspend fun refreshDateRestrictions(): Result<Unit> = refreshMutex.withLock {
        when (val result = getDateAtEightRestrictionsUseCase()) {
            is Result.Success -> {
                // `update` maps a null snapshot to null, so date restrictions fetched before the
                // first full refresh are dropped rather than creating a partial snapshot.
                _restrictions.update { it?.copy(dateRestrictions = result.data) }
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /**
     * Fire-and-forget refresh of the monetisation subtree. Updates
     * `monetisation` on the snapshot without refetching the rest.
     */
    fun requestRefreshMonetisation() {
        scope.launch { refreshMonetisation() }
    }

    suspend fun refreshMonetisation(): Result<Unit> = refreshMutex.withLock {
        when (val result = getMonetisationUseCase()) {
            is Result.Success -> {
                // As with date restrictions, monetisation fetched while the snapshot is still null
                // is dropped.
                _restrictions.update { it?.copy(monetisation = result.data) }
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /**
     * Returns true when there is no snapshot yet or it has no permission, so every gate allows the
     * action until the first successful refresh.
     */
    private fun gate(rule: (Permission) -> Boolean): Boolean = current?.permission?.let(rule) ?: true
}
