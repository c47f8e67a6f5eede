/*
 * Builds the rows of one registering step's photo intro slide. Row 0 is a header, or an empty
 * placeholder when showHeader is false. Row 1 is HTML text, the last row is a submit button, and
 * each row in between shows one section item. getItemViewType turns a position into a Type
 * ordinal, onCreateViewHolder inflates the matching holder, and onBindViewHolder chooses the data
 * from step.slide by holder class. Header, text and button holders adjust their own layout for
 * wide screens when they are created.
 */
package com.zalrito.components.registerslider.photointro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICIntroPhotoSlideSection
import com.zalrito.shared.pojo.RegisteringStep
import com.zalrito.utils.IconUtils
import com.zalrito.utils.UiUtils
import com.zalrito.view.WaveView

/**
 * step is read on every bind and count call rather than copied. listener receives clicks from the
 * button row only.
 */
class RegisteringPhotoIntroSlideAdapter(
    val step: RegisteringStep,
    private val showHeader: Boolean,
    val listener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types are the ordinals of these constants, and getItemViewType and onCreateViewHolder
     * both compare ordinals. Item is the fallback in onCreateViewHolder, so any ordinal not
     * matched there gets a section item holder.
     */
    enum class Type {
        Header, Text, Item, Button, Dummy
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == Type.Header.ordinal) {
            if (showHeader) {
                val view = inflater.inflate(R.layout.li_registering_photo_intro_slide_header, parent, false)
                HeaderItemViewHolder(view)
            } else {
                DummyViewHolder(View(parent.context))
            }
        } else if (viewType == Type.Text.ordinal) {
            val view = inflater.inflate(R.layout.li_registering_photo_intro_slide_text, parent, false)
            TextItemViewHolder(view)
        } else if (viewType == Type.Button.ordinal) {
            val view = inflater.inflate(R.layout.li_registering_photo_intro_slide_button, parent, false)
            // The lambda passes the clicked view to the adapter's listener, looking up listener
            // when the click happens.
            ButtonItemViewHolder(view) { listener.onClick(it) }
        } else if(viewType == Type.Dummy.ordinal) {
            DummyViewHolder(View(parent.context))
        } else {
            // This branch handles Item and any other unmatched view type.
            val view = inflater.inflate(R.layout.li_registering_photo_intro_slide_item, parent, false)
            HintItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, not position, so DummyViewHolder rows bind nothing.
        if(holder is HeaderItemViewHolder) {
            holder.bind(step.slide.title)
        } else if(holder is TextItemViewHolder) {
            holder.bind(step.slide.text)
        } else if(holder is ButtonItemViewHolder) {
            holder.bind(step.slide.submit)
        } else if(holder is HintItemViewHolder) {
            // section items start after the header and text rows
            step.slide.sectionItems?.get(position - 2)?.let { holder.bind(it) }
        }
    }

    // header, text and button rows around the section items
    override fun getItemCount(): Int = (step.slide.sectionItems?.size ?: 0) + 3

    /**
     * With 2 section items itemCount is 5. Position 0 is the header or dummy, 1 is text, 2 and 3
     * are items bound to sectionItems[0] and [1], and 4 is the button. With null sectionItems the
     * count is 3 and position 2 is the button. Position 1 is tested before the last position, so
     * the text row is never taken for the button.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> if(showHeader) {
                Type.Header.ordinal
            } else {
                Type.Dummy.ordinal
            }
            position == 1 -> Type.Text.ordinal
            position == itemCount - 1 -> Type.Button.ordinal
            else -> Type.Item.ordinal
        }
    }

    class HeaderItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Suppress("DEPRECATION")
        private val titleTextView: TextView = view.findViewById(R.id.tv_title)
        @Suppress("DEPRECATION")
        private val waveView: WaveView = view.findViewById(R.id.v_wave)

        init {
            validateOldScreens()
        }

        /**
         * Runs once at creation, because holders are reused across binds. Example: 1080x1920 gives
         * 0.5625, which is above 0.52, so the header height becomes 1920 / 3.4 = 564 px after
         * truncation. A 1080x2340 screen gives 0.46 and keeps the layout unchanged.
         */
        private fun validateOldScreens() {
            val displayMetrics = itemView.context.resources.displayMetrics
            val proportion = displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels
            if(proportion > 0.52) {
                val commonMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)
                // itemView was inflated with its parent, so layoutParams is already set and can be
                // resized here.
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = (displayMetrics.heightPixels / 3.4f).toInt()
                }
                titleTextView.setLineSpacing(0f, 1.1f)
                titleTextView.setPadding(commonMargin, commonMargin, commonMargin, commonMargin)
            }
        }

        fun bind(title: String?) {
            titleTextView.text = title
        }

    }

    class TextItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Suppress("DEPRECATION")
        private val textView = view.findViewById<TextView>(R.id.tv_text)

        init {
            validateOldScreens()
        }

        /**
         * Uses the same 0.52 width-to-height test as the header, but only changes line spacing and
         * padding, leaving the bottom padding at 0.
         */
        private fun validateOldScreens() {
            val displayMetrics = itemView.context.resources.displayMetrics
            val proportion = displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels
            if(proportion > 0.52) {
                val commonMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)
                textView.setLineSpacing(0f, 1f)
                textView.setPadding(commonMargin, commonMargin, commonMargin, 0)
            }
        }

        /**
         * Blank or null text hides the row, but the text is still set, so a reused holder never
         * keeps old content.
         */
        fun bind(text: String?) {
            if(text.isNullOrBlank()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
            }
            textView.text = UiUtils.fromHtml(text)
        }

    }

    class HintItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Suppress("DEPRECATION")
        private val leftPhotoImageView: ImageView = view.findViewById(R.id.iv_left_photo)
        @Suppress("DEPRECATION")
        private val leftIconImageView: ImageView = view.findViewById(R.id.iv_left_icon)
        @Suppress("DEPRECATION")
        private val rightPhotoImageView: ImageView = view.findViewById(R.id.iv_right_photo)
        @Suppress("DEPRECATION")
        private val rightIconImageView: ImageView = view.findViewById(R.id.iv_right_icon)

        @Suppress("DEPRECATION")
        private val titleTextView = view.findViewById<TextView>(R.id.tv_title)

        @Suppress("DEPRECATION")
        private val infoTextView = view.findViewById<TextView>(R.id.tv_text)

        /**
         * The left photo tries the male asset first and the female asset second. The right photo
         * tries eight names in a fixed order and stops at the first one whose bundled asset loads.
         * Icons get a single attempt each.
         */
        fun bind(section: ICIntroPhotoSlideSection) {
            titleTextView.text = UiUtils.fromHtml(section.title)
            infoTextView.text = UiUtils.fromHtml(section.subtitle)

            imageFormAssets(section.leftIcon, "profile-photo-guidelines/icon-yes.png", "icon-yes.png", leftIconImageView)
            if(!imageFormAssets(section.leftImage, "profile-photo-guidelines/male-yes-v2.png", "male-yes.png", leftPhotoImageView)) {
                imageFormAssets(section.leftImage, "profile-photo-guidelines/female-yes-v2.png", "female-yes.png", leftPhotoImageView)
            }

            imageFormAssets(section.rightIcon, "profile-photo-guidelines/icon-no.png", "icon-no.png", rightIconImageView)
            if(imageFormAssets(section.rightImage, "profile-photo-guidelines/female-no-1.png", "female-no-1.png", rightPhotoImageView)) return
            if(imageFormAssets(section.rightImage, "profile-photo-guidelines/female-no-2.png", "female-no-2.png", rightPhotoImageView)) return
            if(imageFormAssets(section.rightImage, "profile-photo-guidelines/female-no-3.png", "female-no-3.png", rightPhotoImageView)) return
            if(imageFormAssets(section.rightImage, "profile-photo-guidelines/female-no-4.png", "female-no-4.png", rightPhotoImageView)) return
            if(imageFormAssets(section.rightImage, "profile-photo-guidelines/male-no-1.png", "male-no-1.png", rightPhotoImageView)) return
            if(imageFormAssets(section.rightImage, "profile-photo-guidelines/male-no-2.png", "male-no-2.png", rightPhotoImageView)) return
            if(imageFormAssets(section.rightImage, "profile-photo-guidelines/male-no-3.png", "male-no-3.png", rightPhotoImageView)) return
            imageFormAssets(section.rightImage, "profile-photo-guidelines/male-no-4.png", "male-no-4.png", rightPhotoImageView)
        }

        /**
         * Returns true only when path contains compareTo and IconUtils returns a bitmap for
         * assetsFilename. In every other case it loads path remotely with loadImage and returns
         * false. Because of this, each failed attempt in bind loads the same path into the view
         * again before the next name is tried.
         */
        private fun imageFormAssets(path: String, compareTo: String, assetsFilename: String, imageView: ImageView): Boolean {
            if(path.contains(compareTo)) {
                val bitmap = IconUtils.getBitmapFromAsset(itemView.context, assetsFilename)
                if(bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                    return true
                }
            }
            imageView.loadImage(path)
            return false
        }

    }

    class ButtonItemViewHolder(view: View, val listener: View.OnClickListener) : RecyclerView.ViewHolder(view) {

        @Suppress("DEPRECATION")
        private val actionButton: Button = view.findViewById(R.id.bt_action)

        /**
         * The listener is attached once at creation rather than in bind, since recycled holders
         * keep it.
         */
        init {
            actionButton.setOnClickListener(listener)
            validateOldScreens()
        }

        private fun validateOldScreens() {
            val displayMetrics = itemView.context.resources.displayMetrics
            val proportion = displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels
            // On wide screens the button gets the common margin on the left, right and bottom, and
            // the changed params are assigned back to the button.
            if(proportion > 0.52) {
                val commonMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)
                (actionButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = commonMargin
                    leftMargin = commonMargin
                    rightMargin = commonMargin
                    bottomMargin = commonMargin
                }.let {
                    actionButton.layoutParams = it
                }
            }
        }

        /**
         * A blank or null label hides the button but still sets its text, mirroring
         * TextItemViewHolder.
         */
        fun bind(label: String?) {
            if(label.isNullOrBlank()) {
                actionButton.visibility = View.GONE
            } else {
                actionButton.visibility = View.VISIBLE
            }
            actionButton.text = label
        }

    }

    /**
     * Wraps a bare View, used at position 0 when showHeader is false. It never gets any data bound
     * to it.
     */
    class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
