/*
 * Starts InstagramFotosActivity through a StartActivityForResult launcher registered when
 * constructed, and passes its ActivityResult unchanged to deliverResult. The launcher is
 * registered by key without a lifecycle owner, so onDestroy unregisters it; the observer must be
 * added to the owning lifecycle for that to happen.
 */
package com.zalrito.fragment.profile

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalrito.components.ig.InstagramFotosActivity

class InstagramPhotosIntentLifecycleObserver(
        registry: ActivityResultRegistry,
        private val deliverResult: (ActivityResult) -> Unit
) : DefaultLifecycleObserver {

    private lateinit var getContent: ActivityResultLauncher<Intent>

    init {
        getContent = registry.register("instagram intent", ActivityResultContracts.StartActivityForResult()) {
            result -> deliverResult(result)
        }
    }

    /**
     * setAsMain goes unchanged into the intent factory; the result arrives later through
     * deliverResult, not from this call.
     */
    fun start(from: Activity, setAsMain: Boolean) {
        val intent = InstagramFotosActivity.newInstance(from, setAsMain)
        getContent.launch(intent)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        getContent.unregister()
    }
}
