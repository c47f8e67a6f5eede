/*
 * Shows a member name, with an inline verified badge when verified, and an optional overflow
 * button. The badge tooltip travels on the name view's tag: setupWith stores it, and the click
 * listener set in init reads it back and hands it to ShowVerifiedBadgeTooltipUseCase.
 * showMoreButton and hideMoreButton fade the button in or out and use its tag to skip repeat
 * calls.
 */
package com.zalrito.components.member

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.member.domain.usecases.ShowVerifiedBadgeTooltipUseCase
import com.zalrito.shared.pojo.ICTextTooltip
import com.zalrito.view.CenteredImageSpan

class NameViewHolder(
    view: View,
    moreClickListener: View.OnClickListener?
) : RecyclerView.ViewHolder(view) {

    val nameTextView = view.findViewById<TextView>(R.id.tv_name)

    private val moreButton = view.findViewById<ImageButton>(R.id.ib_more)

    private val verifiedBadgeTooltipUseCase: ShowVerifiedBadgeTooltipUseCase =
        ShowVerifiedBadgeTooltipUseCase()

    init {
        // Whether the button exists for this holder is decided once, at construction, and stays
        // that way for the holder's lifetime.
        if (moreClickListener == null) {
            moreButton.visibility = View.GONE
        } else {
            moreButton.visibility = View.VISIBLE

            moreButton.setOnClickListener(moreClickListener)

            if (moreButton == null) moreButton?.visibility = View.GONE
        }

        nameTextView.setOnClickListener {
            val tooltip = it.tag as? ICTextTooltip

            // A click does nothing when no tooltip was bound, including when setupWith received
            // null.
            if (tooltip != null) {
                verifiedBadgeTooltipUseCase.invoke(tooltip, it)
            }
        }
    }

    fun setupWith(name: String?, verified: Boolean, verifiedTooltip: ICTextTooltip?) {
        nameTextView.tag = verifiedTooltip
        if (verified) {
            val spannableBuilder = SpannableString("${name.orEmpty()} ") // trailing space holds the verified badge
            val nameDrawable = ContextCompat.getDrawable(nameTextView.context, R.drawable.ic_verified)!!
            // The badge is a fixed 23 dp square converted to pixels, for example 69 px at density
            // 3.
            val imgSpanSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 23f, nameTextView.resources.displayMetrics
            ).toInt()
            nameDrawable.setBounds(0, 0, imgSpanSize, imgSpanSize)

            val imgSpan = CenteredImageSpan(nameDrawable)
            // The span covers only the last character, the appended space, so a null name still
            // gives a one-character text that shows just the badge.
            spannableBuilder.setSpan(imgSpan, spannableBuilder.length - 1, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            nameTextView.text = spannableBuilder
        } else {
            nameTextView.text = name
        }


    }

    fun showMoreButton() {
        // The tag starts null, so the first call to either method always animates, and a later
        // call in the same state returns early.
        if(moreButton.tag == true) return
        moreButton.tag = true

        moreButton.clearAnimation()

        moreButton.animate()
            .alpha(1f)
            .setDuration(200)
            .start()

        // The button is enabled at once, while the fade takes 200 ms to finish.
        moreButton.isEnabled = true
    }

    fun hideMoreButton() {
        if(moreButton.tag == false) return
        moreButton.tag = false

        moreButton.clearAnimation()

        moreButton.animate()
            .alpha(0f)
            .setDuration(200)
            .start()

        moreButton.isEnabled = false
    }

}
