/*
 * Sends a new push token down two paths: a coroutine in viewModelScope posts it through the
 * injected repository and saves it as the last token only on a successful response, while Adjust
 * receives it without waiting for that response.
 */
package com.zalrito.fcm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.Util
import com.zalrito.ICApplication
import com.zalrito.fcm.data.repository.FCMRepositoryImpl
import com.zalrito.shared.storage.ICDataStorage
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class FCMViewModel : ViewModel() {

    /**
     * Resolved lazily from Koin on first use, so FCMRepositoryImpl must be registered there before
     * sendToken runs.
     */
    private val fcmRepository : FCMRepositoryImpl by KoinJavaComponent.inject(FCMRepositoryImpl::class.java)

    fun sendAndStoreToken(newToken: String){
        viewModelScope.launch {
            sendToken(newToken)
        }
        trackToAdjust(newToken)
    }

    fun handleUninstall(payload: Map<String, String>){
        if (payload.isNotEmpty()) {
            // Result is not used yet
            Util.isAdjustUninstallDetectionPayload(payload)
        }
    }

    private suspend fun sendToken(newToken : String){
        val response = fcmRepository.storeFCMToken(newToken)
        // A failed response leaves lastToken at its previous value, so it changes only after a 2xx
        // reply.
        if (response.isSuccessful){
            ICDataStorage.getInstance().lastToken = newToken
        }
    }

    private fun trackToAdjust(newToken : String){
        Adjust.setPushToken(newToken, ICApplication.get().applicationContext)
    }
}
