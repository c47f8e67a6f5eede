/*
 * Extension helpers that act directly on the receiver view. One gives a single haptic click chosen
 * by platform level. The other shows HTML text whose links go to DeepLink.handleDeepLink instead
 * of the default link handling.
 */
package com.zalrito.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView

import com.zalrito.R
import com.zalrito.deeplinking.DeepLink

fun View.hapticFeedback() {
    // On API 29 and above, the predefined click effect goes through the vibrator service and the
    // method returns; a null vibrator means no feedback at all on those versions.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // API 29
        vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
        return
    }

    // API 27 and 28 fall back to the view's own haptic feedback; below API 27 nothing happens.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        // API 27
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
    }
}

/** The same, called with the view as an argument (hapticFeedback(binding.button)). */
@JvmName("hapticFeedbackOn")
fun hapticFeedback(view: View) = view.hapticFeedback()

/**
 * Rebuilds the link spans so that tapping a link passes its URL to DeepLink.handleDeepLink, with
 * the link drawn in colorSecondary5.
 */
fun TextView.parseAndSetHtml(htmlText: String) {
    val spannedHtml = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
    val spannableString = SpannableStringBuilder(spannedHtml)
    val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)

    for (span in spans) {
        // The start and end are read before the original span is removed below, since they can no
        // longer be read after removal.
        val start = spannableString.getSpanStart(span)
        val end = spannableString.getSpanEnd(span)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                DeepLink.handleDeepLink(span.url)
            }
        }

        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Customize the appearance of the URL span
        spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.colorSecondary5)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Removing the URLSpan stops LinkMovementMethod from also opening the URL through that
        // span's own click handler.
        spannableString.removeSpan(span)
    }

    text = spannableString
    // LinkMovementMethod routes taps to the ClickableSpans; without it, the links would not
    // respond.
    movementMethod = LinkMovementMethod.getInstance()
}
