/*
 * Calls the repository's unhide and hands the result back as LiveData.
 */
package com.zalrito.components.auth.hidden

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository

import kotlinx.coroutines.Dispatchers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HiddenViewModel : ViewModel(), KoinComponent {

    private val repository: DataRepository by inject()

    fun unhide(): LiveData<ICServiceResponse?> = liveData<ICServiceResponse?>(Dispatchers.IO) {
        // Runs on the IO dispatcher, and any exception is emitted as null, so observers see the
        // same null for a failure and for a null reply.
        try { emit(repository.unhide()) }
        catch (e: Exception) { emit(null) }
    }
}
