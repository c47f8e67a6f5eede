/*
 * Handles taps on links in a TextView. When the finger lifts, it finds the URLSpan under the touch
 * point. If that URL uses the zalrito scheme, it goes to the caller and the default link handling
 * is skipped. All other touches and links go to LinkMovementMethod unchanged.
 */
package com.zalrito.deeplinking

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class DeeplinkMovementMethod(
    val caller: DeeplinkMovementMethodCaller,
) : LinkMovementMethod() {
    override fun onTouchEvent(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent,
    ): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts view coordinates into layout coordinates, e.g. a tap at x=50 with 10 left
            // padding and scrollX 0 maps to layout x=40.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // Only the first span at the offset is checked; returning true consumes the release.
            val link = buffer.getSpans(off, off, URLSpan::class.java)
            if (link.isNotEmpty()) {
                val url = link[0].url
                if (url.startsWith("zalrito://")) {
                    caller.handleDeeplink(url)
                    return true
                }
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
