/*
 * Drives a tooltip panel that fades and slides up into view, then hides itself. The panel starts
 * hidden: it stays VISIBLE but has alpha 0 and is shifted down by general_margin. showTooltip sets
 * the text and starts a 400 ms fade-in after a 500 ms delay. When the fade-in ends, it schedules
 * an animated hide 5 seconds later on the main thread. Each show stores a flag that canShowTooltip
 * reads.
 */
package com.zalrito.controller

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalrito.R
import com.zalrito.shared.storage.ICDataStorage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

class ProtectedTooltipController(val rootViewGroup: ViewGroup)
{
    /**
     * Holds the pending auto-hide timers; each new timer disposes all earlier ones first.
     */
    var dispoasbles = ArrayList<Disposable>()
    private val tooltipTextView: TextView
    var animating = false

    init
    {
        this.tooltipTextView = rootViewGroup.findViewById(R.id.tv_scallable_tooltip_text)

        hideTooltip(false)

    }




    fun hideTooltip(animated: Boolean)
    {
        if (animated)
        {
            // The hidden state keeps the panel VISIBLE and relies on alpha 0 instead.
            rootViewGroup.visibility = View.VISIBLE
            rootViewGroup.animate().alpha(0.0f).translationY(rootViewGroup.resources.getDimension(R.dimen.general_margin)).setDuration(400).start()
        }
        else
        {
            rootViewGroup.visibility = View.VISIBLE
            rootViewGroup.alpha = 0.0f
            rootViewGroup.translationY = rootViewGroup.resources.getDimension(R.dimen.general_margin)
        }

        animating = false
    }

    fun showTooltip(text: String)
    {
        tooltipTextView.text = text
        rootViewGroup.alpha = 0.0f
        rootViewGroup.visibility = View.VISIBLE
        rootViewGroup.translationY = rootViewGroup.resources.getDimension(R.dimen.general_margin)
        rootViewGroup.animate().alpha(1.0f).translationY(0f).setDuration(400).withEndAction({
            autoHideTooltip()
        }).setStartDelay(500).start()

        // The flag is written when the show starts, not when the animation finishes.
        ICDataStorage.getInstance().protectedTooltipShown(true)
    }

    private fun autoHideTooltip()
    {
        // Without this, a timer left over from an earlier show could hide a newer tooltip early.
        for (disposable in dispoasbles)
        {
            disposable.dispose()
        }
        dispoasbles.add(Observable.just(1).delay(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Int> { hideTooltip(true) }))
    }

    companion object
    {
        @JvmStatic fun canShowTooltip(): Boolean
        {
            // Returns true until showTooltip has stored the shown flag.
            return !ICDataStorage.getInstance().protectedTooltipShown()
        }
    }

}
