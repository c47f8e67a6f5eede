/*
 * Shows a full-screen alert that arrives in the launch Intent and, when a button carries an
 * action, hands that action back to the caller. onCreate sizes the toolbar and close button around
 * the status bar, reads the ICAlert extra, then fills in the picture or background, text, title,
 * up to two buttons and an optional countdown, and logs a show event. Each exit path goes through
 * onCloseClicked, which cancels the timer, sets RESULT_OK with EXTRA_ACTION when an action exists,
 * and finishes with a fade. The alert and offerTimer fields are shared by onCreate, the click
 * handlers and onDestroy.
 */
package com.zalrito.components.fullscreenalert

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.databinding.ActivityFullscreenAlertBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.extensions.activity.decorate
import com.zalrito.helper.AndroidBug5497Workaround
import com.zalrito.shared.extensions.view.loadGif
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICAlert
import com.zalrito.shared.pojo.ICAlertButton
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import org.koin.android.ext.android.inject
import java.util.Locale

class FullscreenAlertActivity : BaseAPIActivity() {
    /**
     * Set once in onCreate from the extras. It stays null when the extra is missing, and then both
     * buttons close without a result.
     */
    private var alert: ICAlert? = null
    /**
     * Non-null only when the alert has a positive timer. It is cancelled in onDestroy and
     * onCloseClicked so ticks stop once the screen closes.
     */
    private var offerTimer: CountDownTimer? = null

    private val analyzer: AnalyzerTool by inject()

    lateinit var binding: ActivityFullscreenAlertBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        decorate()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            UiUtils.makeStatusBarTransparent(this)
        }
        UiUtils.makeStatusBarTextDark(this)

        binding = ActivityFullscreenAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AndroidBug5497Workaround.assistActivity(this)

        val statusBarHeight = UiUtils.getStatusBarHeight(binding.toolbar.context)
        val toolbarWithoutStatusBarHeight =
            binding.toolbar.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
        // Space left in the toolbar below the status bar after one button height. Half of it
        // becomes the close button's bottom margin, which centres the button; for example, 56 px
        // minus 40 px gives 16, so the margin is 8.
        val bottomDelta = toolbarWithoutStatusBarHeight -
                binding.toolbar.resources.getDimensionPixelSize(R.dimen.button_height)
        // The cast requires the toolbar's parent to be a FrameLayout, or a ClassCastException is
        // thrown.
        binding.toolbar.layoutParams = (binding.toolbar.layoutParams as FrameLayout.LayoutParams).apply {
            height = statusBarHeight + toolbarWithoutStatusBarHeight
        }
        binding.ibFullscreenAlertClose.layoutParams =
            (binding.ibFullscreenAlertClose.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = (bottomDelta.toFloat() / 2f).toInt()
            }

        intent.extras?.let {
            alert = it.getParcelable(ARG_ALERT)
            alert?.let { alert ->

                if (!alert.picture.isNullOrBlank() && !alert.pictureBorder.isNullOrBlank()) {
                    binding.ivPicture.loadImage(this, alert.picture)
                    binding.ivPicture.makeVisible()
                    if (!alert.color.isNullOrBlank()) {
                        binding.ivFullscreenAlert.setBackgroundColor(Color.parseColor(alert.color!!))
                    } else {
                        binding.ivFullscreenAlert.setBackgroundResource(R.color.colorPrimary5)
                    }
                    val borderColor = Color.parseColor(alert.pictureBorder)
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.shape = GradientDrawable.OVAL
                    gradientDrawable.setStroke(
                        resources.getDimensionPixelSize(R.dimen.alert_picture_stroke_width),
                        borderColor
                    )
                    // The oval is filled and stroked with the same border colour, so it shows as a
                    // solid disc behind the picture.
                    gradientDrawable.setColor(borderColor)
                    binding.ivPicture.background = gradientDrawable

                    if (!alert.pictureIcon.isNullOrBlank()) {
                        binding.ivPictureIcon.loadImage(alert.pictureIcon!!)
                        binding.ivPictureIcon.makeVisible()
                    } else {
                        binding.ivPictureIcon.makeGone()
                    }
                } else {
                    binding.ivPicture.makeGone()
                    binding.ivPictureIcon.makeGone()

                    alert.background?.let { background ->
                        binding.ivFullscreenAlert.loadImage(this, background)
                    }

                    // When both background and gif are set, the GIF loads second into the same
                    // view.
                    if (!TextUtils.isEmpty(alert.gif)) {
                        binding.ivFullscreenAlert.loadGif(this, alert.gif!!)
                    }
                }

                setupButtons(alert.buttons)
                // Only the value 1 hides the close button; any other value shows it.
                if (alert.permanent == 1) {
                    binding.ibFullscreenAlertClose.visibility = View.GONE
                } else {
                    binding.ibFullscreenAlertClose.visibility = View.VISIBLE
                }
                (binding.ibFullscreenAlertClose.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    UiUtils.getStatusBarHeight(this)
                if (alert.text.isNotEmpty()) {
                    var htmlText = alert.text
                    // Each anchor is wrapped in <u> so links render underlined. A tapped link is
                    // passed to DeepLink and then closes the screen without a result.
                    htmlText = htmlText.replace("<a", "<u><a").replace("</a>", "</a></u>")
                    UiUtils.setTextViewHTML(binding.tvFullscreenAlertText, htmlText, ({ span ->
                        DeepLink.handleDeepLink(span.url)
                        onCloseClicked(null)
                    }), true)
                    binding.tvFullscreenAlertText.visibility = View.VISIBLE
                } else {
                    binding.tvFullscreenAlertText.visibility = View.GONE
                }
                if (alert.title.isNotEmpty()) {
                    binding.tvFullscreenAlertTitle.text = UiUtils.fromHtml(alert.title)
                    binding.tvFullscreenAlertTitle.visibility = View.VISIBLE
                } else {
                    binding.tvFullscreenAlertTitle.visibility = View.GONE
                }

                binding.btPrimary.setOnClickListener { onPrimaryAlertActionClicked() }
                binding.btSecondary.setOnClickListener { onSecondaryAlertActionClicked() }
                binding.ibFullscreenAlertClose.setOnClickListener { onCloseClicked(null) }

                setupTimerIfPossible(alert.timer)
                logShowEvent(alert.customEvent?.show, alert.id)

            }
        }
        // After 500 ms, when layout has settled, the bottom of the text is compared with the
        // visible scroll height minus the action bar's height. If the text reaches under the
        // buttons, the action bar gets a top shadow. The guard skips this once the activity is
        // finishing.
        mHandler.postDelayed({
            if (!isDestroyed && !isFinishing) {
                Rect().let {
                    binding.tvFullscreenAlertText.getGlobalVisibleRect(it)
                    val textBottom = it.top + it.height()
                    Rect().let { rect ->
                        binding.svFullscreenAlert.getLocalVisibleRect(rect)
                        if (textBottom > rect.height() - binding.vgFullscreenAlertAction.measuredHeight) {
                            UiUtils.applyElevationWithLightTopShadow(binding.vgFullscreenAlertAction)
                        }
                    }
                }
            }
        }, 500)
    }

    override fun onDestroy() {
        offerTimer?.cancel()
        super.onDestroy()
    }

    /**
     * timeInSeconds of zero or less hides the timer and starts nothing.
     */
    private fun setupTimerIfPossible(timeInSeconds: Long) {
        if (timeInSeconds <= 0) {
            binding.tvTimer.makeGone()
            return
        }

        offerTimer = object : CountDownTimer(timeInSeconds * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                if (!isFinishing && !isDestroyed) {
                    // Integer division floors the value, so 3661500 ms left becomes 3661 s and
                    // shows as 01:01:01.
                    val time = millisUntilFinished / 1000
                    // Hours are not wrapped at a day. For example, 90061 s (25 h 1 m 1 s)
                    // shows as 25:01:01.
                    val hours: Long = time / 3600
                    val minutes: Long = time % 3600 / 60
                    val seconds: Long = time % 60
                    binding.tvTimer?.text = String.format(
                        Locale.ENGLISH,
                        "%02d:%02d:%02d",
                        hours,
                        minutes,
                        seconds
                    )
                }
            }

            // Finishing only hides the timer text; the alert stays open.
            override fun onFinish() {
                binding.tvTimer?.makeGone()
            }
        }.start()

        binding.tvTimer.makeVisible()
    }

    /**
     * The first entry drives the primary button and the second drives the secondary button; any
     * entries beyond two are not shown. With two buttons, the text gets a bottom margin of three
     * general margins plus two button heights so it can scroll clear of both.
     */
    private fun setupButtons(buttons: List<ICAlertButton>?) {
        if (buttons.isNullOrEmpty()) {
            binding.vgFullscreenAlertAction.visibility = View.GONE
            return
        }

        configureButton(binding.btPrimary, buttons[0])
        if (buttons.size > 1) {
            configureButton(binding.btSecondary, buttons[1])
            (binding.tvFullscreenAlertText.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                resources.getDimensionPixelSize(R.dimen.new_general_margin) * 3 + resources.getDimensionPixelSize(
                    R.dimen.button_height_v4
                ) * 2

        } else {
            configureButton(binding.btSecondary, null)
        }

        binding.vgFullscreenAlertAction.visibility = View.VISIBLE
    }

    /**
     * A null entry or an empty label hides the button. The tag keeps the action string.
     */
    private fun configureButton(button: Button, data: ICAlertButton?) {
        if (data == null || TextUtils.isEmpty(data.label)) {
            button.visibility = View.GONE
            return
        }
        button.text = UiUtils.fromHtml(data.label)
        button.tag = data.action

        // A background from getButtonBackground takes precedence. Otherwise a borderColor strokes
        // the current state of the existing background; mutate() keeps that change out of the
        // drawable's shared state. The casts require a StateListDrawable whose current drawable is
        // a GradientDrawable.
        if (data.getButtonBackground(button.context)?.also {
                button.background = it
            } == null) {
            if (!data.borderColor.isNullOrBlank()) {
                (button.background.mutate() as StateListDrawable).let {
                    ((it.current) as GradientDrawable).setStroke(
                        button.context.resources.getDimensionPixelSize(R.dimen.button_stroke_width),
                        Color.parseColor(data.borderColor!!)
                    )
                    button.background = it
                }
            }
        }
        // A value of 0 is treated as "no colour", so the layout's text colour is kept.
        if (data.getButtonTextColor() != 0) {
            button.setTextColor(data.getButtonTextColor())
        }

        button.visibility = View.VISIBLE
    }

    /**
     * A null action leaves the result unset, so the caller receives the default RESULT_CANCELED.
     */
    private fun onCloseClicked(action: String?) {
        offerTimer?.cancel()
        action?.let {
            setResult(RESULT_OK, Intent().apply { putExtra(EXTRA_ACTION, action) })
        }
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * The button is marked busy before closing. logAlertOpen runs only when the first button has
     * an action; the primary button is visible only when at least one button exists.
     */
    private fun onPrimaryAlertActionClicked() {
        UiUtils.setBusy(true, null, binding.btPrimary)
        logPrimaryClickEvent(alert?.customEvent?.primaryAction, alert?.id)
        alert?.buttons?.first()?.action?.let { action ->
            logAlertOpen(alert!!.id)
            onCloseClicked(action)
        } ?: run {
            onCloseClicked(null)
        }
    }

    private fun onSecondaryAlertActionClicked() {
        UiUtils.setBusy(true, null, binding.btSecondary)
        logSecondaryClickEvent(alert?.customEvent?.secondaryAction, alert?.id)
        // The secondary button is visible only when a second entry exists, so index 1 is present
        // whenever this runs.
        alert?.buttons?.get(1)?.action?.let { action ->
            onCloseClicked(action)
        } ?: run {
            onCloseClicked(null)
        }
    }

    private fun logAlertOpen(alertId: String) {
        // Hands the alert id to AlertIntentService as queued background work.
        AlertIntentService.enqueueWork(this, alertId)
    }

    /**
     * The event's "Targeting" parameter is the session user's gender, or "unknown" when there is
     * no session, user or gender. Nothing is logged when the event name is null or empty.
     */
    private fun logPrimaryClickEvent(eventName: String?, alertId: String?) {
        val session = ICSessionStorage.getInstance().session

        val events = mapOf(
            "Targeting" to (session?.user?.gender?.toString() ?: "unknown")
        )

        if (!TextUtils.isEmpty(eventName)) {
            analyzer.logEvent(eventName!!, events)
        }
    }

    /**
     * Builds the same parameters as the primary click, under the secondary action's event name.
     */
    private fun logSecondaryClickEvent(eventName: String?, alertId: String?) {
        val session = ICSessionStorage.getInstance().session

        val events = mapOf(
            "Targeting" to (session?.user?.gender?.toString() ?: "unknown")
        )

        if (!TextUtils.isEmpty(eventName)) {
            analyzer.logEvent(eventName!!, events)
        }
    }

    /**
     * Called once from onCreate with the alert's show event name.
     */
    private fun logShowEvent(eventName: String?, alertId: String?) {
        val session = ICSessionStorage.getInstance().session

        val events = mapOf(
            "Targeting" to (session?.user?.gender?.toString() ?: "unknown")
        )

        if (!TextUtils.isEmpty(eventName)) {
            analyzer.logEvent(eventName!!, events)
        }
    }

    companion object {
        private const val ARG_ALERT = "arg-alert"

        const val EXTRA_ACTION = "extra-action"

        /**
         * Builds the launch Intent. The alert is stored under ARG_ALERT, which onCreate reads back
         * with getParcelable.
         */
        fun instance(context: Context, alert: ICAlert): Intent {
            val intent = Intent(context, FullscreenAlertActivity::class.java)
            intent.putExtra(ARG_ALERT, alert)
            return intent
        }
    }

}
