/*
 * Builds a top snackbar for an invite message, sized to the status bar plus a toolbar height, with
 * three-line white text in a fixed font over a coloured background. A placeholder drawable sits to
 * the left of the text. It can be swapped for a circular bitmap that Glide loads from an http or
 * https photo URL, or for a circular bundled settings icon when photo equals one fixed key. The
 * snackbar is returned without being shown, and the result is null only when the activity has no
 * window.
 */
package com.zalrito.components.toasts

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalrito.utils.FontsManager
import com.zalrito.utils.UiUtils
import com.zalrito.widget.TopSnackbar

class ToastsHelper {

    fun createInviteInfoToast(
            activity: Activity,
            message: String?,
            photo: String?,
            defaultMessage: String
    ): TopSnackbar? {
        val window = activity.window ?: return null
        val color = ContextCompat.getColor(activity, com.zalrito.R.color.colorWhite)
        val snackbar = TopSnackbar.make(
                window.decorView,
                message ?: defaultMessage,
                10000
        )
        snackbar.setActionTextColor(color)

        val sbView = snackbar.view
        // The cast expects the snackbar view to sit in a FrameLayout; any other parent type throws
        // ClassCastException.
        val layoutParams = sbView.layoutParams as FrameLayout.LayoutParams
        // The height covers the status bar plus one toolbar height, so the text sits below the
        // status bar area.
        layoutParams.height = UiUtils.getStatusBarHeight(activity) + activity.resources.getDimensionPixelSize(com.zalrito.R.dimen.v4_toolbar_height_clean)
        sbView.layoutParams = layoutParams
        sbView.setBackgroundResource(com.zalrito.R.color.colorSecondary5)

        val textView = sbView.findViewById<TextView>(com.zalrito.R.id.snackbar_text)
        textView.typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-medium.otf")
        textView.setLines(3)
        textView.setTextColor(color)

        val arrowDrawable = ContextCompat.getDrawable(activity, com.zalrito.R.drawable.ic_form_empty)
        // Example: a toolbar height of 57 px gives 57 × 3 / 4 = 42.75, which truncates to 42 px.
        // The same size is used for every image, so swapping images never resizes the row.
        val imageSize = (activity.resources.getDimensionPixelSize(com.zalrito.R.dimen.v4_toolbar_height_clean) * 3.0f / 4.0f).toInt()

        // setCompoundDrawables uses the bounds already set on the drawable, so without setBounds
        // the image would be drawn at zero size. The padding call zeroes only the left padding.
        arrowDrawable?.run {
            setBounds(0, 0, imageSize, imageSize)
            textView.setPadding(
                    0,
                    textView.paddingTop,
                    textView.paddingRight,
                    textView.paddingBottom
            )
        }

        // If the placeholder resource yields null, the text starts with no image.
        textView.setCompoundDrawables(arrowDrawable, null, null, null)
        photo?.run {
            // Only http and https strings are loaded, and Glide.with rejects a destroyed activity,
            // so that case is skipped.
            if ((startsWith("https://") || startsWith("http://")) && !activity.isDestroyed) {
                Glide.with(activity)
                        .asBitmap()
                        .load(photo)
                        .into(object : CustomTarget<Bitmap>() {
                            // Leaving this empty keeps the last drawable on screen when Glide
                            // clears the target.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                // Nothing
                            }

                            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                                // runOnUiThread runs the block at once when already on the main
                                // thread, and posts it otherwise.
                                activity.runOnUiThread {
                                    textView.setPadding(
                                            0,
                                            textView.paddingTop,
                                            textView.paddingRight,
                                            textView.paddingBottom
                                    )
                                    val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.resources, bitmap)
                                    // The bitmap is cropped to a circle and given the
                                    // placeholder's bounds, so it replaces the placeholder at the
                                    // same size.
                                    roundedBitmapDrawable.isCircular = true
                                    roundedBitmapDrawable.setBounds(0, 0, imageSize, imageSize)
                                    textView.setCompoundDrawables(roundedBitmapDrawable, null, null, null)
                                }
                            }
                        })
            } else if (photo == "icon-search-settings") {
                textView.setPadding(
                        0,
                        textView.paddingTop,
                        textView.paddingRight,
                        textView.paddingBottom
                )
                // The resource is decoded at once, on the calling thread.
                val bitmap = BitmapFactory.decodeResource(activity.resources, com.zalrito.R.drawable.icon_settings_filter_small)
                val radiusDrawable = RoundedBitmapDrawableFactory.create(activity.resources, bitmap)
                radiusDrawable.isCircular = true
                radiusDrawable.setBounds(0, 0, imageSize, imageSize)
                textView.setCompoundDrawables(radiusDrawable, null, null, null)
            }
        }
        // This gap applies to whichever image ends up left of the text, including one set later by
        // the Glide callback.
        textView.compoundDrawablePadding = activity.resources.getDimensionPixelSize(com.zalrito.R.dimen.snackbar_button_padding)
        textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        return snackbar
    }

}
