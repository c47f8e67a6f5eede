/*
 * Opens CitiesActivity through an ActivityResultRegistry launcher and passes the returned
 * ActivityResult to a callback supplied by the caller. The launcher is registered under a fixed
 * key as soon as the object is built. start builds the intent with CitiesActivity.instance and
 * launches it with a slide animation. The lifecycle overrides only call super.
 */
package com.zalrito.components.citylist

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalrito.R
import com.zalrito.shared.pojo.ICFilterOption

class CitiesIntentObserver(
    registry: ActivityResultRegistry,
    private val deliverResult: (result: ActivityResult) -> Unit
) : DefaultLifecycleObserver {

    /**
     * Registering with the registry directly means the launcher exists from construction. The
     * result, including EXTRA_NEW_CITY when it is set, goes to deliverResult unchanged.
     */
    private val getCitiesContent = registry.register(
        "cities intent",
        ActivityResultContracts.StartActivityForResult()
    ) { deliverResult.invoke(it) }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun start(
        from: Context,
        options: ArrayList<ICFilterOption>?,
        selectedCity: String,
        title: String?,
        label: String?,
    ) {
        val cityIntent = CitiesActivity.instance(from, options, selectedCity, title, label)
        // The first animation is the enter animation for CitiesActivity and the second is the exit
        // animation for the calling screen. CitiesActivity.finish plays the reverse pair.
        val animationOption = ActivityOptionsCompat.makeCustomAnimation(
            from,
            R.anim.slide_in_right_child,
            R.anim.slide_out_left_parent
        )
        getCitiesContent.launch(cityIntent, animationOption)
    }
}
