/*
 * Saves a like off the UI thread. enqueueSaveLike packs the user id, source, optional origin,
 * conversion and event payload into intent extras and hands them to JobIntentService. The service
 * later receives them in onHandleWork, reads them back and passes them to SaveLikeUseCase. The
 * save runs on the IO dispatcher under a shared SupervisorJob, which onDestroy cancels.
 */
package com.zalrito.components.likepopup

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.zalrito.components.likes.domain.usecases.SaveLikeUseCase
import com.zalrito.shared.domain.enums.LikeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LikePopupIntentService : JobIntentService(), KoinComponent {
    private val saveLikeUseCase: SaveLikeUseCase by inject()

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onHandleWork(intent: Intent) {
        onHandleIntent(intent)
    }

    private fun onHandleIntent(intent: Intent?) {
        intent ?: return
        // Work without a user id is dropped silently and nothing is saved.
        val userId = intent.getStringExtra(ARG_USER_ID) ?: return

        // runBlocking holds the worker thread until the save finishes; because the context carries
        // job, the save is its child and is cancelled when onDestroy cancels job.
        runBlocking(scope.coroutineContext) {
            // Origin is read with a safe cast and may be null, while source is read with a plain
            // cast.
            saveLikeUseCase.invoke(
                userId,
                intent.getSerializableExtra(ARG_LIKE_SOURCE) as LikeSource,
                intent.getSerializableExtra(ARG_LIKE_ORIGIN) as? LikeSource,
                1,
                intent.getStringExtra(ARG_CONVERSION),
                intent.getStringExtra(ARG_EVENT_PAYLOAD)
            )
        }
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    companion object {
        const val ARG_USER_ID = "arg-user-id"
        const val ARG_CONVERSION = "arg-conversion"
        const val ARG_LIKE_SOURCE = "arg-source"
        const val ARG_LIKE_ORIGIN = "arg-origin"
        const val ARG_EVENT_PAYLOAD = "arg-event-payload"

        fun enqueueSaveLike(
            context: Context,
            userId: String,
            source: LikeSource,
            origin: LikeSource?,
            conversion: String?,
            likesEventPayload: String?
        ) {

            val intent = Intent().apply {
                putExtra(ARG_USER_ID, userId)
                putExtra(ARG_LIKE_SOURCE, source)
                putExtra(ARG_LIKE_ORIGIN, origin)
                putExtra(ARG_CONVERSION, conversion)
                putExtra(ARG_EVENT_PAYLOAD, likesEventPayload)
            }

            // JobIntentService needs the same job id each time work is enqueued for a given
            // service class, hence the fixed id here.
            enqueueWork(
                context,
                LikePopupIntentService::class.java,
                1,
                intent
            )
        }
    }
}
