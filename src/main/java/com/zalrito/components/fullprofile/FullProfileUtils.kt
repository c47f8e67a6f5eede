/*
 * Sets up a photo's blur overlay from optional ICPhotoBlur data. With no data the group is hidden.
 * Otherwise the icon, text, optional blur view and action button are filled in, and the group's
 * visibility is chosen from the photo index and the blur limit. View tags carry state: the group
 * keeps the blur data, the icon and text keep a marker when they have content, and the button
 * keeps its action.
 */
package com.zalrito.components.fullprofile

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICPhotoBlur
import com.zalrito.utils.UiUtils

class FullProfileUtils {
    companion object {
        fun setupBlur(
            photoBlur: ICPhotoBlur?,
            blurGroup: ViewGroup,
            blurIcon: ImageView,
            blurText: TextView,
            blurAction: Button,
            blur: View?,
            index: Int,
            adjustViewsBasedOnIndex: Boolean,
        ) {
            // The tag is set before the null check, so a null blur also clears any blur stored on
            // the group earlier.
            blurGroup.tag = photoBlur
            if (photoBlur == null) {
                blurGroup.makeGone()
                return
            }

            if (!photoBlur.icon.isNullOrEmpty()) {
                blurIcon.loadImage(photoBlur.icon)
                blurIcon.tag = true
                blurIcon.makeVisible()
            } else {
                blurIcon.tag = null
                blurIcon.makeGone()
            }

            if (photoBlur.text.isNullOrEmpty().not()) {
                blurText.text = UiUtils.fromHtml(photoBlur.text ?: "")
                blurText.tag = true
                blurText.makeVisible()
            } else {
                blurText.tag = null
                blurText.makeGone()
            }

            // Only the value 1 shows the blur view and any other value hides it; a null blur view
            // is skipped.
            when (photoBlur.blur) {
                1 -> blur?.visibility = View.VISIBLE
                else -> blur?.visibility = View.GONE
            }

            val buttonData = photoBlur.button
            if (buttonData != null) {
                blurAction.text = buttonData.title
                blurAction.makeVisible()
                // The action travels on the button's tag, so a click handler can read it back from
                // the view.
                blurAction.tag = buttonData.action
            } else {
                blurAction.tag = null
                blurAction.makeGone()
            }

            // The tags set above remember whether icon and text have content to show
            when {
                // In index mode the group is always shown, but the icon and text come back only
                // when the index equals the limit. For example, with limit 3, index 3 shows
                // whichever of them was tagged and index 4 hides both.
                adjustViewsBasedOnIndex -> {
                    blurGroup.makeVisible()
                    if (index == photoBlur.limit) {
                        blurIcon.visibility = if (blurIcon.tag != null) View.VISIBLE else View.GONE
                        blurText.visibility = if (blurText.tag != null) View.VISIBLE else View.GONE
                    } else {
                        blurIcon.makeGone()
                        blurText.makeGone()
                    }
                }
                // Otherwise the group shows for each index at or past the limit; with limit 2,
                // indexes 0 and 1 are hidden.
                index >= photoBlur.limit -> blurGroup.makeVisible()
                else -> blurGroup.makeGone()
            }
        }
    }
}
