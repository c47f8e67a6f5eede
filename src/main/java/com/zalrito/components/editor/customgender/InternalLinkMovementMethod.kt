/*
 * Only the lifting finger is examined: the touch point is mapped to a text offset, and the URLSpan
 * at that offset is offered to onLinkClick.
 */
package com.zalrito.components.editor.customgender

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Hands a tapped link's URL to onLinkClick instead of opening it; when onLinkClick returns false
 * the link is handled as usual.
 */
class InternalLinkMovementMethod(private val onLinkClick: (String?) -> Boolean) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Converts view coordinates to layout coordinates: with x 120, totalPaddingLeft 16 and
            // scrollX 0, the text position is 104.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            if (layout != null) {
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                // The first URLSpan covering that offset is used; if there is none, the touch
                // falls through to super.
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (link != null) {
                    Selection.removeSelection(buffer)
                    if (onLinkClick(link.url)) return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
