/*
 * Builds the view for one registration step and fills its title, HTML text, optional info line and
 * action button from the step's slide. The constructor inflates the layout and looks up the child
 * views, then runs setupStep followed by validateOldScreens, so the compact layout for wider
 * screens overrides the default padding and spacing. A button click logs an analytics event and
 * hands the step to the listener. The upload methods only drive the button's enabled state and the
 * progress bar. photoUploaded stores the photo in the session and then simulates a button click.
 */
package com.zalrito.components.registerslider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.registerslider.interfaces.AddPhotoCaller
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.RegisteringStep
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.view.WaveView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisteringTextSlideView(context: Context,
                               val root: ViewGroup,
                               val step: RegisteringStep,
                               val name: String,
                               val listener: RegisteringSlideViewListener) : AddPhotoCaller, KoinComponent {

    /**
     * Koin's inject is lazy, so the analyzer is first resolved when the button is clicked.
     */
    private val analyzer : AnalyzerTool by inject()

    /**
     * Inflated with root only for layout params and not attached, so the caller must add itemView
     * to a parent itself.
     */
    val itemView: View = LayoutInflater.from(context).inflate(R.layout.li_registering_text_slide, root, false)

    private val headerView : ViewGroup = itemView.findViewById(R.id.vg_header)
    val title : TextView = itemView.findViewById(R.id.tv_title)
    val text : TextView = itemView.findViewById(R.id.tv_text)
    val info : TextView = itemView.findViewById(R.id.tv_info)
    val button : Button = itemView.findViewById(R.id.bt_action)
    val wave : WaveView = itemView.findViewById(R.id.v_wave)
    private val loading : ProgressBar = itemView.findViewById(R.id.pb_loading)

    init {
        setupStep()
        validateOldScreens()
    }

    private fun setupStep() {
        // The bar starts hidden, fully transparent and determinate over 0..100, so startUpload can
        // fade it in and progressUpload can set a percentage.
        loading.visibility = View.GONE
        loading.max = 100
        loading.progress = 0
        loading.isIndeterminate = false
        loading.alpha = 0f

        title.text = step.slide.title
        text.text = UiUtils.fromHtml(step.slide.text)
        // The info line is hidden when the slide's info is null or empty.
        if (step.slide.info.isNullOrEmpty()) {
            info.visibility = View.GONE
        } else {
            info.text = UiUtils.fromHtml(step.slide.info)
            info.visibility = View.VISIBLE
        }
        // An empty submit label hides the button, but its text and click listener are still set.
        if (step.slide.submit.isEmpty()) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
        }
        button.text = step.slide.submit
        button.setOnClickListener {
            // The %name% placeholder in the event name is replaced with this slide's name.
            val eventName = AnalyzerEventNames.Registering.TextSlideAction.value.replace("%name%", name)
            analyzer.logEvent(eventName, null)
            listener.onPrimaryAction(step, null)
        }
    }

    private fun validateOldScreens() {
        // Worked example: 1080x1920 gives 0.5625, which is above 0.52, so the layout is tightened;
        // 1080x2340 gives about 0.46, so the layout is left as is.
        itemView.context.resources.displayMetrics.let { dm ->
            if (dm.widthPixels.toFloat() / dm.heightPixels > 0.52) {
                // Less elongated (older) screen: tighten the layout
                val margin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)

                var params = headerView.layoutParams
                // The header becomes a fixed fraction of the screen height; for example 1920 / 3.4
                // ≈ 564.7, truncated to 564 px.
                params.height = (dm.heightPixels / 3.4f).toInt()
                headerView.layoutParams = params

                title.setLineSpacing(0f, 1.1f)
                title.setPadding(margin, margin, margin, margin)

                text.setLineSpacing(0f, 1.0f)
                text.setPadding(margin, margin, margin, margin)

                // This cast throws if the button's parent does not supply MarginLayoutParams.
                params = button.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = margin
                params.leftMargin = margin
                params.rightMargin = margin
                button.layoutParams = params
            }
        }
    }

    fun startUpload(path: String) {
        // Disabling the button blocks the primary action while an upload runs, and the bar fades
        // from alpha 0 to 1 over 300 ms.
        button.isEnabled = false
        loading.visibility = View.VISIBLE
        loading.animate().alpha(1f).setDuration(300).start()
    }

    fun endUpload() {
        button.isEnabled = true
        loading.visibility = View.GONE
    }

    fun progressUpload(percentage: Int) {
        // Values are expected as 0..100 because max is 100, and ProgressBar clamps anything
        // outside that range.
        loading.progress = percentage
    }

    fun photoUploaded(p: ICPhoto) {
        // Only the first "/thumb" is replaced, matching case; for example ".../thumb/a.jpg"
        // becomes ".../main/a.jpg". If the session or user is null, nothing is stored.
        ICSessionStorage.getInstance().session?.user?.photo = p.photo.replaceFirst("/thumb", "/main", false)
        // The simulated click runs the listener set in setupStep, which logs the event and calls
        // onPrimaryAction.
        button.performClick()
    }

    /**
     * Photos can be added only on the step whose field is exactly "photo-intro".
     */
    override fun canAddPhoto(): Boolean = step.field == "photo-intro"
}
