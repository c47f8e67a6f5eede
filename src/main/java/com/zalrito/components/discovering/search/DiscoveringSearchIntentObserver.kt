/*
 * Launches the discovering search screen for a result and hands that result back to the caller
 * through the deliverResult callback. The launcher is registered on the given
 * ActivityResultRegistry when the object is constructed, so start can be called any time after
 * construction. start builds the intent from DiscoveringSearchActivity.instance, adds slide
 * animations and launches it, and the registry later invokes the callback with the returned
 * ActivityResult.
 */
package com.zalrito.components.discovering.search

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalrito.R
import com.zalrito.shared.pojo.ICDiscoveringSearch

//
// Class handler of a discovering activity for results
//
class DiscoveringSearchIntentObserver(
    registry: ActivityResultRegistry,
    private val deliverResult: (ActivityResult) -> Unit
) : DefaultLifecycleObserver {
    /**
     * Registered under a fixed key, which the registry uses to route the returned result back to
     * this callback; the callback passes each ActivityResult on unchanged.
     */
    private val getDiscoveringSearchContent: ActivityResultLauncher<Intent> = registry.register(
        "discovering search intent",
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        deliverResult(result)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    // Start the discovering search activity
    fun start(from: Context, search: ICDiscoveringSearch, type: String?) {
        // The intent carries the search and type given here, and the animation options built below
        // apply to this launch only.
        val discoveringSearchIntent = DiscoveringSearchActivity.instance(from, search, type)

        // set animation
        val options:ActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(
            from, R.anim.slide_in_right_child, R.anim.slide_out_left_parent)

        // launch activity
        getDiscoveringSearchContent.launch(discoveringSearchIntent, options)
    }
}
