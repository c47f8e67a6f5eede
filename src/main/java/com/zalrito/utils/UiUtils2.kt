/*
 * Builds Android visuals in code: a bitmap snapshot of a view, a two-part styled Spannable (title,
 * then body), rounded or gradient GradientDrawable backgrounds, a dp-to-pixel conversion and
 * repeating scale animations. Every method sits in the companion object and the class holds no
 * fields, so calls do not depend on each other. Several drawable builders read dimension resources
 * or call dpToPx for their corner sizes, and some methods only forward to BackgroundColorsUtils.
 * The animation helpers start at once and return nothing, so the caller gets no handle to stop
 * them.
 */
package com.zalrito.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt

import com.zalrito.ICApplication
import com.zalrito.R
import com.zalrito.shared.utils.BackgroundColorsUtils
import com.zalrito.view.CustomTypefaceSpan
import com.zalrito.view.GravityCompoundDrawable

class UiUtils2 {

    companion object {

        fun takeScreenshotOfView(view: View, height: Int, width: Int): Bitmap {
            // A zero width or height falls back to a 1x1 bitmap, because Bitmap.createBitmap
            // rejects zero sizes; the view is then drawn clipped to that one pixel.
            val mScreenshot: Bitmap = if (width != 0 && height != 0) {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(mScreenshot)
            // The background is painted first, or plain white when there is none, so see-through
            // parts of the view come out opaque in the snapshot.
            val bgDrawable = view.background
            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }
            // The view draws from the canvas origin at its own size; anything beyond width x
            // height is cut off.
            view.draw(canvas)
            return mScreenshot
        }

        /**
         * Joins title and text with a newline, converts the result with UiUtils.fromHtml, then
         * gives the first titlePosition characters the extrabold font and titleSize and the rest
         * the medium font and textSize. Example: title "Hi" and text "There" give "Hi\nThere" with
         * titlePosition 2, so [0,2) gets title styling and [2,end) gets body styling.
         */
        fun getSpannable(title: String?, text: String?, titleColor: String?, textColor: String?,
                         titleSize: Int, textSize: Int): Spannable {
            var sb = StringBuilder()
            var titlePosition = 0
            if (title != null) {
                sb.append(title)
                titlePosition = title.length
            }
            // With no title, titlePosition becomes the text's length, so the whole text falls in
            // the title range.
            if (text != null) {
                if (sb.isNotEmpty())
                    sb.append("\n")
                else
                    titlePosition = text.length
                sb.append(text)

            }
            var spanText = UiUtils.fromHtml(sb.toString())
            var spannable = SpannableStringBuilder(spanText)
            // When the application context is null, all styling is skipped and the converted text
            // is returned unstyled.
            if (ICApplication.get().applicationContext != null) {
                val titleFont = FontsManager.getInstance().getTypeface("cabinet-grotesk-extrabold.otf")
                val textFont = FontsManager.getInstance().getTypeface("cabinet-grotesk-medium.otf")
                // titlePosition is counted on the raw string before the HTML conversion, so the
                // range is capped at the converted length; if the converted text is shorter, all
                // of it gets title styling.
                if (spanText.length < titlePosition) {
                    spannable.setSpan(CustomTypefaceSpan("", titleFont), 0, spanText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    spannable.setSpan(AbsoluteSizeSpan(titleSize), 0, spanText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                } else {
                    spannable.setSpan(CustomTypefaceSpan("", titleFont), 0, titlePosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    spannable.setSpan(AbsoluteSizeSpan(titleSize), 0, titlePosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                // A body range exists only when converted text remains after titlePosition.
                if (titlePosition < spanText.length) {
                    spannable.setSpan(CustomTypefaceSpan("", textFont), titlePosition, spanText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    spannable.setSpan(AbsoluteSizeSpan(textSize), titlePosition, spanText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                // The text color defaults to white; a color string that cannot be parsed is logged
                // and the default is kept.
                var colorValue = Color.WHITE
                if (textColor != null) {
                    try {
                        colorValue = Color.parseColor(textColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The body color covers the whole string first; the title color span is added
                // later over the start so that it takes effect on the title characters.
                spannable.setSpan(ForegroundColorSpan(colorValue), 0, spanText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                if (titleColor != null) {
                    try {
                        val titleColorValue = Color.parseColor(titleColor)
                        // This range uses the title's own length rather than titlePosition and is
                        // capped at the converted length, so with no title it is empty.
                        spannable.setSpan(ForegroundColorSpan(titleColorValue), 0, minOf(title?.length ?: 0, spanText.length), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return spannable
        }

        /**
         * Forwards unchanged to BackgroundColorsUtils.setupBannerGradientDrawable.
         */
        fun setupBannerGradientDrawable(context: Context, @ColorInt colorStart: Int, @ColorInt colorEnd: Int, skipTopLeftCorner: Boolean, customRadiusDP: Float? = null): GradientDrawable {
            return BackgroundColorsUtils.setupBannerGradientDrawable(context, colorStart, colorEnd, skipTopLeftCorner, customRadiusDP)
        }

        /**
         * Builds a radial gradient chat bubble, rounded on three corners, with an optional 2dp
         * border.
         */
        fun setupChatReplyGradientDrawable(context: Context, @ColorInt colorStart: Int, @ColorInt colorEnd: Int, isLeft: Boolean, @ColorInt borderColor: Int?): GradientDrawable {
            val drawable = GradientDrawable()
            val colors = intArrayOf(colorStart, colorEnd)
            drawable.colors = colors
            drawable.gradientType = GradientDrawable.RADIAL_GRADIENT

            drawable.shape = GradientDrawable.RECTANGLE

            // Places the gradient centre 70% across and 80% down the bounds.
            drawable.setGradientCenter(0.7f, 0.8f)
            val corner = context.resources.getDimension(R.dimen.chat_grey_left)
            // A null or zero border color (0 is fully transparent) skips the stroke.
            if (borderColor != null && borderColor != 0) {
                val borderThicknessPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F,
                        context.resources.displayMetrics).toInt()

                drawable.setStroke(borderThicknessPx, borderColor)
            }
            // cornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left;
            // left bubbles keep the bottom-left corner square, and right bubbles keep the
            // bottom-right corner square.
            if (isLeft) {
                drawable.cornerRadii = floatArrayOf(corner, corner, corner, corner, corner,
                        corner, 0f, 0f)
            } else {
                drawable.cornerRadii = floatArrayOf(corner, corner, corner, corner, 0f,
                        0f, corner, corner)
            }
            // The gradient radius is 270dp in pixels, for example 810px at 3x density.
            val radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270F,
                    context.resources.displayMetrics)
            drawable.gradientRadius = radiusPx

            return drawable
        }

        /**
         * Two identical colors give a flat fill through the gradient colors API.
         */
        fun setupSolidBackgroundDrawable(context: Context, @ColorInt color: Int, skipTopLeftCorner: Boolean, customRadiusDP: Float? = null): GradientDrawable {
            val drawable = GradientDrawable()
            val colors = intArrayOf(color, color)
            drawable.colors = colors

            drawable.shape = GradientDrawable.RECTANGLE

            // A custom radius is given in dp and converted here; otherwise the dimension resource
            // is used, which getDimension already returns in pixels.
            val corner = customRadiusDP?.let {
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it,
                        context.resources.displayMetrics)

            } ?: run { context.resources.getDimension(R.dimen.general_radius) }

            // When skipping, the first two pairs are zero, which squares both the top-left and
            // top-right corners; only the bottom corners stay rounded.
            if (skipTopLeftCorner) {
                drawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, corner, corner,
                        corner, corner)
            } else {
                drawable.cornerRadii = floatArrayOf(corner, corner, corner, corner, corner,
                        corner, corner, corner)
            }
            return drawable
        }

        /**
         * A plain rectangle filled through setColor, with no corner rounding and no intrinsic
         * size.
         */
        fun setupSolidBackgroundDrawable(@ColorInt color: Int): GradientDrawable {
            val drawable = GradientDrawable()

            drawable.setColor(color)
            drawable.shape = GradientDrawable.RECTANGLE
            return drawable
        }

        /**
         * Builds a 4dp by 25dp bar with 2dp corners and wraps it in GravityCompoundDrawable.
         */
        fun setupReplyDrawable(context: Context, @ColorInt color: Int): GradientDrawable {
            val drawable = GradientDrawable()
            val colors = intArrayOf(color, color)
            drawable.colors = colors

            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = dpToPx(context, 2f)
            // setSize sets the intrinsic width and height that the bounds below read.
            drawable.setSize(dpToPx(context, 4f).toInt(), dpToPx(context, 25f).toInt())
            val ds = GravityCompoundDrawable(drawable)
            val top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25F, context.resources.displayMetrics).toInt()
            // The inner drawable is shifted 25dp down, while the wrapper's own bounds start at the
            // origin with the same size.
            drawable.setBounds(0, top, drawable.intrinsicWidth, drawable.intrinsicHeight + top)
            ds.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return ds as GradientDrawable
        }

        /**
         * Scales dp by densityDpi over the 160dpi baseline; for example, at 480dpi the factor is
         * 3, so 2dp becomes 6px.
         */
        fun dpToPx(context: Context, dp: Float): Float {
            val metrics = context.resources.displayMetrics
            val difference = metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
            return dp * difference
        }

        /**
         * A null radius falls back to 5dp, the same value the two-argument overload below passes.
         */
        fun setupRoundedSolidDrawable(context: Context, @ColorInt color: Int, customRadiusDP: Float? = null): GradientDrawable {
            val drawable = GradientDrawable()
            val colors = intArrayOf(color, color)
            drawable.colors = colors

            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = dpToPx(context, customRadiusDP ?: 5f)

            return drawable
        }

        fun setupRoundedSolidDrawable(context: Context, @ColorInt color: Int): GradientDrawable {
            return setupRoundedSolidDrawable(context, color, 5f)
        }

        /**
         * Forwards unchanged to BackgroundColorsUtils.extractColors.
         */
        fun extractColors(colors: List<String>?, @ColorInt defaultColor: Int, @ColorInt defaultColorEnd: Int? = null): IntArray {
            return BackgroundColorsUtils.extractColors(colors, defaultColor, defaultColorEnd)
        }

        /**
         * Forwards unchanged to BackgroundColorsUtils.extractColor.
         */
        fun extractColor(colors: List<String>?, @ColorInt defaultColor: Int): Int {
            return BackgroundColorsUtils.extractColor(colors, defaultColor)

        }

        /**
         * Masks the screen-size bits of screenLayout, and only the extra-large class counts; large
         * screens return false.
         */
        fun isTablet(activity: Activity): Boolean {
            return activity.resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
        }

        /**
         * Plays a fading wobble on both axes together. The 17 keyframes split the 3000ms cycle
         * into 16 steps of 187.5ms, so the swings from 1.1 down to 1.01 settle at 1.0 after
         * 1500ms, and the view then rests for the remaining 1500ms.
         */
        fun startPulseAnimation(view: View, delay: Long = 1000, repeatCount: Int = 1000) {
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 0.92f, 1.04f, 0.96f, 1.02f, 0.98f, 1.01f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
            scaleXAnimator.duration = 3000
            // With repeatCount 1000 the cycle plays 1001 times; the set's start delay applies once
            // before the first cycle, not between repeats.
            scaleXAnimator.repeatCount = repeatCount
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 0.92f, 1.04f, 0.96f, 1.02f, 0.98f, 1.01f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
            scaleYAnimator.duration = 3000
            scaleYAnimator.repeatCount = repeatCount

            val scaleAnimatorSet = AnimatorSet()
            scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator)
            scaleAnimatorSet.startDelay = delay
            scaleAnimatorSet.start()
        }


        /**
         * Same shape with wider swings (1.2 down to 0.85) over 2500ms: 16 steps of 156.25ms,
         * settling at 1.0 after 1250ms.
         */
        fun startWiderPulseAnimation(view: View, delay: Long = 1000, repeatCount: Int = 1000) {
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 0.85f, 1.1f, 0.9f, 1.05f, 0.95f, 1.01f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
            scaleXAnimator.duration = 2500
            scaleXAnimator.repeatCount = repeatCount
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 0.85f, 1.1f, 0.9f, 1.05f, 0.95f, 1.01f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
            scaleYAnimator.duration = 2500
            scaleYAnimator.repeatCount = repeatCount

            val scaleAnimatorSet = AnimatorSet()
            scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator)
            scaleAnimatorSet.startDelay = delay
            scaleAnimatorSet.start()
        }

        /**
         * Moves between 1.0 minus scaleDiff and a scale 0.1 below that; for example, scaleDiff 0.1
         * gives 0.9 and 0.8. The six keyframes make five 400ms steps: hold high for 800ms, shrink
         * over 400ms, hold low for 400ms, then grow back over 400ms.
         */
        fun startZoomAnimation(view: View, scaleDiff: Float, delay: Long = 1000) {
            val normalScaleUp = 1.0f - scaleDiff
            val normalScaleDown = 0.9f - scaleDiff
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", normalScaleUp, normalScaleUp, normalScaleUp, normalScaleDown, normalScaleDown, normalScaleUp)
            scaleXAnimator.duration = 2000
            // The repeat count is fixed at 1000 here, while the pulse helpers take it as a
            // parameter.
            scaleXAnimator.repeatCount = 1000
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", normalScaleUp, normalScaleUp, normalScaleUp, normalScaleDown, normalScaleDown, normalScaleUp)
            scaleYAnimator.duration = 2000
            scaleYAnimator.repeatCount = 1000
            val scaleAnimatorSet = AnimatorSet()
            scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator)
            scaleAnimatorSet.startDelay = delay
            scaleAnimatorSet.start()
        }
    }
}
