/*
 * A RecyclerView row that shows a member's name and age, with an optional verified badge, and a
 * "more" button that fades in and out. The button exists only when a click listener is passed. It
 * starts transparent and disabled. showMoreButton and hideMoreButton keep their state in the
 * button's tag, so repeated calls do not restart the fade.
 */
package com.zalrito.members.matcher

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.utils.UiUtils
import com.zalrito.view.CenteredImageSpan

class NameViewHolder(view: View, moreClickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    private val nameTextView = view.findViewById<TextView>(R.id.tv_name)
    private val moreButton: ImageButton = view.findViewById(R.id.ib_more)

    init {
        if (moreClickListener != null) {
            // Visible but transparent and disabled, so the button keeps its layout space and
            // showing it only needs an alpha animation.
            moreButton.alpha = 0f
            moreButton.isEnabled = false
            moreButton.visibility = View.VISIBLE
            moreButton.setOnClickListener(moreClickListener)
        } else {
            moreButton.visibility = View.GONE
        }
    }

    fun setupWith(name: String, age: Int, verified: Boolean) {
        // Assumes UiUtils returns a SpannableStringBuilder; any other Spannable type makes this
        // cast throw.
        val nameBuilder = UiUtils.getSpannableSingleColorUser(name, age) as SpannableStringBuilder
        if (verified) {
            // The badge is 23dp, converted to pixels for the current screen density.
            val tSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, nameTextView.context.resources.displayMetrics).toInt()
            // The appended space is the character the badge span replaces.
            nameBuilder.append(" ")
            ContextCompat.getDrawable(nameTextView.context, R.drawable.ic_verified)?.apply {
                val offset = tSize / 2
                // The bounds are shifted right by half the badge width, e.g. 23dp at 3x density
                // gives tSize 69 and Rect(34, 0, 103, 69).
                bounds = Rect(offset, 0, offset + tSize, tSize)
                nameBuilder.setSpan(CenteredImageSpan(this, DynamicDrawableSpan.ALIGN_BASELINE), nameBuilder.length - 1, nameBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        nameTextView.text = nameBuilder
    }

    fun showMoreButton() {
        // The tag starts null, so the first call to either method always runs its animation.
        if (moreButton.tag == true) {
            return
        }
        moreButton.tag = true
        moreButton.clearAnimation()
        moreButton.animate().alpha(1f).setDuration(200L).start()
        // Clicks are enabled right away, while the fade is still running.
        moreButton.isEnabled = true
    }

    fun hideMoreButton() {
        if (moreButton.tag == false) {
            return
        }
        moreButton.tag = false
        moreButton.clearAnimation()
        moreButton.animate().alpha(0f).setDuration(200L).start()
        moreButton.isEnabled = false
    }

}
