/*
 * Shows a single alert as a bottom sheet, built from a parcelable ICAlert that `instance` puts
 * into the fragment arguments. `onCreate` reads the alert and sets whether the sheet can be
 * cancelled, `onCreateView` inflates the binding, and `onViewCreated` fills the title, text,
 * picture ring and up to two buttons. Each button carries its deeplink in its tag. A tap hands
 * that deeplink to DeepLink and dismisses the sheet, and every dismissal then reaches `callback`
 * through `onDismiss`.
 */
package com.zalrito.components.alerts.bottomsheet

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.databinding.FrAlertSheetBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.alerts.ICAlertEvent
import com.zalrito.shared.pojo.ICAlert
import com.zalrito.shared.pojo.ICAlertButton
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2

import java.util.HashMap

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoinScope

class AlertSheetFragment : BottomSheetDialogFragment() {

    /**
     * Resolved from the Koin scope on first use. Only `logShowEvent` reads it.
     */
    private val analyzer: AnalyzerTool by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

    /**
     * Assigned only by `instance`. When it is null, dismissals go unreported.
     */
    private var callback: AlertSheetFragmentCallback? = null

    private lateinit var alert: ICAlert
    private lateinit var binding: FrAlertSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrAlertSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)

        // A missing argument fails at once. `onCreate` runs before `onViewCreated`, so
        // `setupSubviews` can rely on `alert` being set.
        alert = arguments?.getParcelable<ICAlert>(ARG_DATA) ?: throw IllegalArgumentException("ICAlert should be provided in arguments")
        // When `permanent` is 1, the back key and outside taps no longer close the sheet, which
        // leaves the buttons as the way out.
        isCancelable = alert.permanent != 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSubviews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, whether from a button tap or a user cancel, so the callback
        // cannot tell which one happened.
        callback?.actionTriggered()
    }

    /**
     * A button with an empty label stays hidden. Otherwise its action string goes into the tag,
     * where the click listeners read it back.
     */
    private fun configureButton(button: Button, icAlertButton: ICAlertButton) {
        if (TextUtils.isEmpty(icAlertButton.label)) {
            button.makeGone()
            return
        }

        button.text = UiUtils.fromHtml(icAlertButton.label)
        button.tag = icAlertButton.action

        icAlertButton.getButtonBackground(requireContext())?.let {
            button.background = it
        }
        // A color of 0 is taken to mean that no color was given, so fully transparent black can
        // never be applied.
        if(icAlertButton.getButtonTextColor() != 0){
            button.setTextColor(icAlertButton.getButtonTextColor())
        }

        button.makeVisible()
    }

    private fun setupSubviews() {

        // buttons
        alert.buttons?.firstOrNull()?.let { icAlertButton ->
            configureButton(binding.btPrimary, icAlertButton)
        } ?: binding.btPrimary.makeGone()

        // The second button is shown only when the list has at least two entries. Any entries
        // after the second are ignored.
        if ((alert.buttons?.size ?: 0) > 1) {
            val button = alert.buttons!![1]
            configureButton(binding.btSecondary, button)
        } else {
            binding.btSecondary.makeGone()
        }

        // color
        alert.color?.let { color ->
            if (color.isNotBlank()) {
                try {

                    val colorStr = alert.color!!
                    // A missing '#' is added first, so "FF0000" becomes "#FF0000". An unparsable
                    // string throws IllegalArgumentException, which is caught below, and the
                    // default background stays.
                    val colorValue = Color.parseColor(if (colorStr.startsWith("#")) colorStr else "#$colorStr")

                    // A white oval with a stroke in the alert color forms a ring behind the
                    // picture.
                    val shape = GradientDrawable().apply {
                        setShape(GradientDrawable.OVAL)
                        setStroke(resources.getDimensionPixelSize(R.dimen.alert_picture_stroke_width), colorValue)
                        setColor(Color.WHITE)
                    }

                    binding.vPhoto.background = shape
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
        }

        // title
        val title = alert.title
        if(title.isNullOrBlank()) {
            binding.tvTitle.makeGone()
        } else {
            binding.tvTitle.text = UiUtils.fromHtml(alert.title)
            binding.tvTitle.makeVisible()
        }

        // text
        val text = alert.text
        if(text.isNullOrBlank()) {
            binding.tvText.makeGone()
        } else {
            binding.tvText.text = UiUtils.fromHtml(alert.text)
            binding.tvText.makeVisible()
        }

        // picture
        if(alert.picture.isNullOrBlank()) {
            // The ring view is hidden along with the image, so no empty ring is drawn.
            binding.ivPhoto.makeGone()
            binding.vPhoto.makeGone()
        } else {
            binding.ivPhoto.loadImage(this, alert.picture)
            binding.ivPhoto.makeVisible()
            binding.vPhoto.makeVisible()
        }

        // Runs each time the view is created, so a recreated sheet logs the event again.
        logShowEvent(alert.customEvent, alert.id)

        binding.btPrimary.setOnClickListener { button ->
            val deeplink = button.tag as? String
            DeepLink.handleDeepLink(deeplink)
            // Allowing state loss lets the dismissal go through even after the state has been
            // saved.
            dismissAllowingStateLoss()
        }

        binding.btSecondary.setOnClickListener { button ->
            val deeplink = button.tag as? String
            DeepLink.handleDeepLink(deeplink)
            dismissAllowingStateLoss()
        }

        // The image and its ring both get the same 5000L pulse argument, so they animate together.
        UiUtils2.startPulseAnimation(binding.ivPhoto, 5000L)
        UiUtils2.startPulseAnimation(binding.vPhoto, 5000L)
    }

    private fun logShowEvent(customEvent: ICAlertEvent?, alertId: String?) {
        val properties = HashMap<String, String>()

        val session = ICSessionStorage.getInstance().session
        if(session != null) {
            // The gender is turned into a string by concatenation, so a null gender becomes
            // "null".
            session.user?.let { user -> properties["Targeting"] = "" + user.gender }
        }

        // The event is sent only when a non-empty `show` name exists. Otherwise the properties are
        // built and then dropped.
        if(customEvent != null && !TextUtils.isEmpty(customEvent.show)) {
            analyzer.logEvent(customEvent.show!!, properties)
        }
    }

    interface AlertSheetFragmentCallback {
        fun actionTriggered()
    }

    companion object {

        const val TAG = "AlertSheetFragment"
        private const val ARG_DATA = "arg-alert"

        /**
         * Only the alert goes into the Bundle. The callback is kept in a plain field.
         */
        fun instance(alert: ICAlert, resultCallback: AlertSheetFragmentCallback?): AlertSheetFragment {
            val args = Bundle().apply {
                putParcelable(ARG_DATA, alert)
            }

            return AlertSheetFragment().also {
                it.arguments = args
                it.callback = resultCallback
            }
        }
    }
}
