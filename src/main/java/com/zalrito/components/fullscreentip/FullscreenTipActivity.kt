/*
 * Shows fullscreen tips one at a time from a list passed in the launching Intent. onCreate copies
 * the list into a mutable queue and shows the first tip. Each tap on the root layout, or each back
 * press, shows the next tip. Once the queue is empty, the activity finishes with a fade-out.
 * Callers build the Intent with newInstance, and record display times in ICDataStorage through
 * markShown or markGalleryShown.
 */
package com.zalrito.components.fullscreentip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalrito.R
import com.zalrito.activity.BaseConfigurationActivity
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.FullscreenTips
import com.zalrito.shared.pojo.FullscreenTooltip
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.utils.UiUtils

class FullscreenTipActivity : BaseConfigurationActivity() {

    private var items: ArrayList<FullscreenTooltip> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_tip)
        // Lets content draw behind the status bar, which is then made transparent with light text.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        UiUtils.makeStatusBarTransparent(this)
        UiUtils.makeStatusBarTextLight(this)
        // The extra must be present and must be a FullscreenTips, as newInstance provides;
        // otherwise this line throws.
        val tips = intent.getParcelableExtra<Parcelable>(EXTRA_TIPS)!! as FullscreenTips
        items.addAll(tips.items.orEmpty())

        // Shows the first tip at once; an empty list closes the activity immediately.
        populateNextTip()

        findViewById<ConstraintLayout>(R.id.vg_tip_root).setOnClickListener {
            populateNextTip()
        }
    }

    /**
     * Back advances to the next tip instead of closing; only after the last tip does it finish the
     * activity.
     */
    override fun onBackPressed() {
        populateNextTip()
    }

    private fun hide() {
        finish()
        overridePendingTransition(R.anim.fade_out, R.anim.fade_out)
    }

    private fun populateNextTip() {
        when {
            !items.isEmpty() -> {
                // Removing the head shrinks the queue by one per call: with three tips, the fourth
                // advance hides the activity.
                val tip = items.removeFirstOrNull()
                tip?.let {
                    findViewById<AppCompatTextView>(R.id.tv_tip_text).text = UiUtils.fromHtml(it.text)
                    findViewById<AppCompatImageView>(R.id.iv_tip_icon).loadImage(this, it.icon)
                } ?: run {
                    hide()
                }
            }
            else -> {
                hide()
            }
        }
    }

    companion object {
        const val EXTRA_TIPS = "extra-tips"

        fun newInstance(context: Context, tips: FullscreenTips): Intent {
            return Intent(context, FullscreenTipActivity::class.java).apply {
                // The cast selects the Parcelable putExtra overload, matching getParcelableExtra
                // in onCreate.
                putExtra(EXTRA_TIPS, tips as Parcelable)
            }
        }

        fun markShown() {
            ICDataStorage.getInstance().setLastFullscreenTooltipTime(System.currentTimeMillis())
        }

        fun markGalleryShown() {
            ICDataStorage.getInstance().setLastGalleryFullscreenTooltipTime(System.currentTimeMillis())
        }
    }
}
