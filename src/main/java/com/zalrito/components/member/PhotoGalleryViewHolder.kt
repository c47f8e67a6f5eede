/*
 * Shows a member's photos in a horizontal list with a page indicator, a per-photo sentence overlay
 * and a blur overlay, and lets the user step through them with back and forward tap zones.
 * setupWith has to run first: it stores the sentences and blur, resets currentPage to 0 and builds
 * both adapters from the gallery. Each tap wraps currentPage around the list, notifies
 * photoChangeListener, scrolls the list and the indicator, reapplies the blur through
 * FullProfileUtils.setupBlur and redraws the sentence for the new page. A one-photo gallery also
 * records its url in lowResPhotoUrl, which the scroll listener passes to the photo adapter once
 * and then clears.
 */
package com.zalrito.components.member

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalrito.R
import com.zalrito.adapter.PhotosListAdapter
import com.zalrito.components.fullprofile.FullProfileUtils
import com.zalrito.components.fullprofile.MemberImagesIndicatorAdapter
import com.zalrito.components.fullprofile.MemberImagesIndicatorDecorator
import com.zalrito.deeplinking.DeepLink
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.extensions.view.hideProfileSentence
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.extensions.view.showProfileSentence
import com.zalrito.shared.pojo.ICMemberHeaderSentence
import com.zalrito.shared.pojo.ICPhotoBlur
import com.zalrito.utils.RoundedBackgroundSpan
import com.zalrito.utils.SmallerRoundedBackgroundSpan
import com.zalrito.utils.hapticFeedback

/**
 * photoChangeListener receives the new page after every tap, sentenceClickListener gets the
 * sentence group's tag (or an empty string), and blurClickListener runs only when the blur button
 * carries a non-null action.
 */
class PhotoGalleryViewHolder(view: View,
                             val clickListener: View.OnClickListener?,
                             val photoChangeListener: ((position: Int) -> Unit)?,
                             val sentenceClickListener: ((tag: String) -> Unit)?,
                             val blurClickListener: ((action: String) -> Unit)?
): RecyclerView.ViewHolder(view) {

    private val list: RecyclerView = view.findViewById(R.id.rv_photos)
    private val indicator: RecyclerView = view.findViewById(R.id.rv_photos_indicator)

    private val sentenceGroup: ViewGroup = view.findViewById(R.id.vg_sentence)
    private val sentenceLine1: TextView = view.findViewById(R.id.tv_sentence_line1)
    private val sentenceLine2: TextView = view.findViewById(R.id.tv_sentence_line2)
    private val clickBack: View = view.findViewById(R.id.v_click_back)
    private val clickForward: View = view.findViewById(R.id.v_click_forward)

    private val fakeBlurGroup: ViewGroup = view.findViewById(R.id.vg_fake_blur)
    private val fakeBlurIcon: ImageView = view.findViewById(R.id.iv_fake_blur_icon)
    private val fakeBlurText: TextView = view.findViewById(R.id.tv_fake_blur_text)
    private val fakeBlurAction: Button = view.findViewById(R.id.bt_fake_blur_action)

    /**
     * Index of the photo being shown, shared by both tap handlers and fillSentence. It changes
     * only through the taps and setupWith, not when the list itself is scrolled.
     */
    private var currentPage = 0

    /**
     * Kept from setupWith so the tap handlers can redo the sentence and blur without a new bind.
     */
    private var sentences: List<ICMemberHeaderSentence>? = null
    private var photoBlur: ICPhotoBlur? = null

    /**
     * Assigned only by a one-entry gallery, and set to null if parsing throws. Galleries of other
     * sizes leave any earlier value in place, and the scroll listener clears it after use.
     */
    private var lowResPhotoUrl: Uri? = null

    init {
        indicator.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

        val itemDecoration = MemberImagesIndicatorDecorator(
            itemView.context.resources.getDimensionPixelSize(R.dimen.profile_photos_indicator_spacing)
        )
        indicator.addItemDecoration(itemDecoration)

        // Tap zones move one page at a time, wrapping at both ends.
        clickBack.setOnClickListener {
            clickBack.hapticFeedback()
            if (currentPage == 0) {
                // With 4 photos, a back tap on page 0 goes to page 3. With no adapter, the
                // fallback count of 1 gives page 0.
                currentPage = (list.adapter?.itemCount ?: 1)-1
            } else {
                --currentPage
            }
            // The listener is told the new page before the list and the indicator scroll to it.
            photoChangeListener?.invoke(currentPage)
            list.scrollToPosition(currentPage)
            (indicator.adapter as? MemberImagesIndicatorAdapter)?.scrollTo(currentPage)
            // Passes the new page so the blur overlay matches the photo now shown.
            FullProfileUtils.setupBlur(photoBlur, fakeBlurGroup, fakeBlurIcon, fakeBlurText, fakeBlurAction, null, currentPage, false)
            fillSentence()
        }

        list.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires at most once per stored url, because the url is cleared right after it is
                // handed over. Staying on page 0 never triggers it.
                if (currentPage != 0
                    && lowResPhotoUrl != null) {
                    val highResPhotoUrl = lowResPhotoUrl
                    (list.adapter as? PhotosListAdapter)?.replacePhoto(highResPhotoUrl!!)
                    lowResPhotoUrl = null
                }
            }
        })

        clickForward.setOnClickListener {
            clickForward.hapticFeedback()
            // With 4 photos, a forward tap on page 3 returns to page 0. Any other page simply
            // advances.
            if ((list.adapter != null)
                && ((currentPage + 1) == list.adapter?.itemCount)) {
                currentPage = 0
            } else {
                ++currentPage
            }
            photoChangeListener?.invoke(currentPage)
            list.scrollToPosition(currentPage)
            (indicator.adapter as? MemberImagesIndicatorAdapter)?.scrollTo(currentPage)
            FullProfileUtils.setupBlur(photoBlur, fakeBlurGroup, fakeBlurIcon, fakeBlurText, fakeBlurAction, null, currentPage, false)
            fillSentence()
        }

        sentenceGroup.setOnClickListener {
            // Set by fillSentence to the sentence type. Before that the tag is not a String, so
            // the listener gets an empty string.
            sentenceClickListener?.invoke((it.tag as? String).orEmpty())
        }
        // Stays hidden until setupWith finds a non-empty gallery.
        sentenceGroup.makeGone()

        fakeBlurGroup.makeGone()
        fakeBlurAction.setOnClickListener {
            // Nothing is sent when the blur, its button or its action is null.
            photoBlur?.button?.action?.let { blurClickListener?.invoke(it) }
        }
    }

    fun setupWith(gallery: List<String>?, photoBlur: ICPhotoBlur?, sentences: List<ICMemberHeaderSentence>?, position: Int) {
        this.sentences = sentences
        this.photoBlur = photoBlur
        this.currentPage = 0

        // Uses the caller's position. For a non-empty gallery this is run again below with page 0.
        FullProfileUtils.setupBlur(photoBlur, fakeBlurGroup, fakeBlurIcon, fakeBlurText, fakeBlurAction, null, position, false)

        if (!gallery.isNullOrEmpty()) {
            // Only a single-photo gallery records its url for the later replacePhoto call in the
            // scroll listener.
            if (gallery.size == 1) {
                var highResPhotoUrl: Uri? = null
                try {
                    highResPhotoUrl = Uri.parse(gallery.first())
                } catch (exception: Exception) { }

                lowResPhotoUrl = highResPhotoUrl
            }

            // Photos matching the pending low-res file name are shown with the low-res url instead
            val trick = gallery.map {
                // With no pending url, the text searched for is the literal "unknown".
                if (it.contains(lowResPhotoUrl?.lastPathSegment ?: "unknown")) {
                    lowResPhotoUrl?.toString() ?: "unknown"
                } else {
                    it
                }
            }

            list.makeVisible()
            sentenceGroup.makeVisible()
            // Indicator and list are both built from the rewritten list, so their counts match and
            // the page indices line up.
            indicator.adapter = MemberImagesIndicatorAdapter(trick)
            // A lone photo gets no indicator.
            if (trick.size > 1) {
                indicator.makeVisible()
            } else {
                indicator.makeGone()
            }

            // Preloads the gallery's own urls, not the rewritten ones, to warm the image cache.
            gallery.forEach {
                Glide.with(itemView.context).load(it).preload()
            }

            list.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // When a photo view is clicked and its tag is a String, that string is handled as a
            // deep link.
            val listAdapter = PhotosListAdapter(trick, true, photoBlur, clickListener) {
                (it.tag as? String)?.let {
                    DeepLink.handleDeepLink(it)
                }
            }
            list.adapter = listAdapter
            // currentPage was just reset to 0, so this holds for any non-empty list.
            if (trick.size > currentPage) {
                list.scrollToPosition(currentPage)
                FullProfileUtils.setupBlur(photoBlur, fakeBlurGroup, fakeBlurIcon, fakeBlurText, fakeBlurAction, null, currentPage, false)
                (indicator.adapter as? MemberImagesIndicatorAdapter)?.scrollTo(currentPage)
            }

            fillSentence()
        } else {
            list.makeGone()
            indicator.makeGone()
            sentenceGroup.makeGone()
        }
    }

    private fun fillSentence() {
        // A null sentence list, or fewer sentences than photos, leaves this null and hides both
        // lines.
        val currentSentence = sentences?.getOrNull(currentPage)
        if (currentSentence != null) {
            // The tag is read back by the sentence group's click listener.
            sentenceGroup.tag = currentSentence.type

            // "lifestyle" and "spot" get their own highlight colour. Every other type shares the
            // secondary one.
            val colorLine = when {
                currentSentence.type == "lifestyle" -> ContextCompat.getColor(sentenceLine1.context, R.color.colorGold5)
                currentSentence.type == "spot" -> ContextCompat.getColor(sentenceLine1.context, R.color.colorTertiary5)
                else -> ContextCompat.getColor(sentenceLine1.context, R.color.colorSecondary5)
            }

            // <tag> markers become non-breaking spaces; each pair is consumed in turn and the range between is highlighted
            var line1text = currentSentence.line1.replace("<tag>", "\u00a0").replace("</tag>", "\u00a0")

            // The spannable keeps the non-breaking spaces. Only the working copy line1text is
            // changed below, and it always keeps the same length, so indices found in it match the
            // spannable.
            val line1 = SpannableString(line1text)

            while (line1text.contains("\u00a0")) {
                val startTextIndex = line1text.indexOf("\u00a0")
                val endTextIndex = line1text.indexOf("\u00a0", startTextIndex + 1)
                // Swapping the pair for zero-width spaces keeps the length unchanged and ensures
                // the next pass finds the next pair. Because each pass removes at least one
                // marker, the loop always ends.
                line1text = line1text.replaceFirst("\u00a0", "\u200B").replaceFirst("\u00a0", "\u200B")

                // An unmatched marker gives end -1. It gets no span but is still consumed.
                if (startTextIndex >= 0 && endTextIndex > startTextIndex) {
                    val rect = RoundedBackgroundSpan(0f, sentenceLine1.context.resources.getDimension(R.dimen.general_half_margin_v5), colorLine)
                    line1.setSpan(
                        rect,
                        startTextIndex,
                        endTextIndex,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }

            sentenceLine1.text = line1

            sentenceLine1.showProfileSentence(200)

            val size = sentenceLine2.context.resources
                .getDimensionPixelSize(R.dimen.chatbar_input_text_size)
            val hasHashtag = currentSentence.line2.contains("<tag>")

            var line2text = currentSentence.line2.replace("<tag>", "\u00a0").replace("</tag>", "\u00a0")

            val line2 = SpannableString(line2text)

            while (line2text.contains("\u00a0")) {
                val startTextIndex = line2text.indexOf("\u00a0")
                val endTextIndex = line2text.indexOf("\u00a0", startTextIndex + 1)
                line2text = line2text.replaceFirst("\u00a0", "\u200B").replaceFirst("\u00a0", "\u200B")

                if (startTextIndex >= 0 && endTextIndex > startTextIndex) {
                    if (!hasHashtag) {
                        val rect = RoundedBackgroundSpan(0f, sentenceLine1.context.resources.getDimension(R.dimen.general_half_margin_v5), colorLine)
                        line2.setSpan(
                            rect,
                            startTextIndex,
                            endTextIndex,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    } else {
                        val typefaceSpan = TypefaceSpan("cabinet-grotesk-medium.otf")
                        line2.setSpan(
                            typefaceSpan,
                            startTextIndex, endTextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        line2.setSpan(
                            AbsoluteSizeSpan(size),
                            startTextIndex, endTextIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // "spot" sentences use the smaller background span with an extra 2dp value
                        // converted to pixels.
                        val replyRect = if (currentSentence.type == "spot") {
                            SmallerRoundedBackgroundSpan(sentenceLine1.context
                                .resources.getDimension(R.dimen.general_half_margin_v5) / 3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, sentenceLine1.context.resources.displayMetrics), sentenceLine1.context
                                .resources.getDimension(R.dimen.general_half_margin_v5), colorLine)
                        } else {
                            RoundedBackgroundSpan(sentenceLine1.context
                                .resources.getDimension(R.dimen.general_half_margin_v5) / 3, sentenceLine1.context
                                .resources.getDimension(R.dimen.general_half_margin_v5), colorLine)
                        }
                        line2.setSpan(
                            replyRect,
                            startTextIndex,
                            endTextIndex,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }

            if (!hasHashtag) {
                // line2text has the same length as line2, so this covers the whole line.
                line2.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    0,
                    line2text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            sentenceLine2.text = line2

            sentenceLine2.showProfileSentence(300)
        } else {
            // No sentence exists for this page, so both lines are hidden but keep their old text.
            sentenceLine1.hideProfileSentence(300)
            sentenceLine2.hideProfileSentence(200)
        }
    }
}
