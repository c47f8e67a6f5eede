/*
 * Keeps the most recent Me from the data source in a state flow. refresh starts a background fetch
 * and does not wait for it or return its result. currentMe and the me flow both read the held
 * value, which stays null until a fetch succeeds.
 */
package com.zalrito.me

import com.zalrito.me.domain.MeDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.Me
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MeRepositoryImpl(
    val dataSource: MeDataSource,
) : MeRepository {

    /**
     * SupervisorJob stops one failed fetch from cancelling later refresh launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _me = MutableStateFlow<Me?>(null)

    val me: StateFlow<Me?> = _me.asStateFlow()

    override fun refresh() {
        scope.launch { fetch() }
    }

    /**
     * Only a success replaces the held value; an error leaves it unchanged and is passed back as
     * is.
     */
    suspend fun fetch(): Result<Unit> {
        return when (val result = dataSource.fetch()) {
            is Result.Success -> {
                _me.value = result.data
                Result.Success(Unit)
            }

            is Result.Error -> result
        }
    }

    override fun currentMe(): Me? = _me.value
}
