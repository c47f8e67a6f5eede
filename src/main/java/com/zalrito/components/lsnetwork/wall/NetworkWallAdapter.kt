/*
 * Builds a scrolling wall of network members for a RecyclerView: a header with the network's info,
 * members laid out in repeating groups of large and small cards, and an invite footer once no
 * further page is expected. process rebuilds the whole item list from an ICNetworkData and clears
 * the loading flag. onBindViewHolder asks for the next page through loadMoreCallback when the last
 * item is bound. Each item's view type is its Type ordinal, which ties getItemViewType to
 * onCreateViewHolder. SmallViewHolder also exposes animate(y), which the adapter never calls
 * itself; it moves the ring and swaps the shown sentence with a short fade.
 */
package com.zalrito.components.lsnetwork.wall

import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.databinding.LiNetworkWallHeaderBinding
import com.zalrito.databinding.LiNetworkWallLargeBinding
import com.zalrito.databinding.LiNetworkWallSmallLeftBinding
import com.zalrito.databinding.LiNetworkWallSmallRightBinding
import com.zalrito.databinding.LiSettingsWidgetBinding
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICNetworkData
import com.zalrito.shared.pojo.ICNetworkInfo
import com.zalrito.shared.pojo.ICNetworkMember
import com.zalrito.shared.pojo.ICNetworkMemberSentence
import com.zalrito.utils.UiUtils
import kotlin.math.cos
import kotlin.math.sin

/**
 * inviteAction is wired to the footer's button and widget area, and memberAction to the card
 * pictures. The three banner strings are passed unchanged to the footer on every bind.
 */
class NetworkWallAdapter(val inviteAction: () -> Unit,
                         val memberAction: (member: ICNetworkMember) -> Unit,
                         val loadMoreCallback: () -> Unit,
                         private val inviteBannerTitle: String,
                         private val inviteBannerText: String,
                         private val inviteBannerButton: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Substituted for %name% in the footer text; it is refreshed on each process call.
     */
    private var networkName = ""
    /**
     * hasMore mirrors the last data.more. isLoading becomes true when a page is requested and is
     * cleared only by process, so at most one request is outstanding.
     */
    private var hasMore = false
    private var isLoading = false

    enum class Type {
        Header, Large, SmallLeft, SmallRight, Footer
    }

    /**
     * data is untyped, so each holder casts it and skips the fields when the type does not match.
     */
    data class NetworkWallItem(val type: Type, val data: Any)

    private val items = mutableListOf<NetworkWallItem>()

    /**
     * viewType is a Type ordinal. SmallLeft and SmallRight share SmallViewHolder and differ only
     * in the inflated layout. Any unknown value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            Type.Header.ordinal -> {
                val binding = LiNetworkWallHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding.root)
            }
            Type.Large.ordinal -> {
                val binding = LiNetworkWallLargeBinding.inflate(inflater, parent, false)
                LargeViewHolder(binding.root, memberAction)
            }
            Type.SmallLeft.ordinal -> {
                val binding = LiNetworkWallSmallLeftBinding.inflate(inflater, parent, false)
                SmallViewHolder(binding.root, memberAction)
            }
            Type.SmallRight.ordinal -> {
                val binding = LiNetworkWallSmallRightBinding.inflate(inflater, parent, false)
                SmallViewHolder(binding.root, memberAction)
            }
            Type.Footer.ordinal -> {
                val binding = LiSettingsWidgetBinding.inflate(inflater, parent, false)
                FooterViewHolder(binding.root, inviteAction)
            }
            else -> throw IllegalArgumentException("some options are not implemented")
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(items[position].data)
            is LargeViewHolder -> holder.bind(items[position].data)
            is SmallViewHolder -> holder.bind(items[position].data)
            is FooterViewHolder -> holder.bind(inviteBannerTitle, inviteBannerText, inviteBannerButton, networkName)
        }

        // With 7 items, binding position 6 while hasMore is true requests a page once. Later binds
        // of that position do nothing until process runs and resets isLoading.
        if (hasMore && isLoading.not() && position == itemCount - 1) {
            isLoading = true
            loadMoreCallback.invoke()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    /**
     * Each call clears and replaces the list, so data.members must hold every member to show, not
     * just the newest page.
     */
    fun process(data: ICNetworkData) {
        hasMore = data.more
        networkName = data.network.name

        items.clear()

        items.add(NetworkWallItem(Type.Header, data.network))
        // Members are laid out in groups of four: large, small left, large, small right
        val chunked = data.members.chunked(4)
        for (group in chunked) {
            group.firstOrNull()?.let {
                items.add(NetworkWallItem(Type.Large, it))
            }
            if (group.size > 1) {
                items.add(NetworkWallItem(Type.SmallLeft, group[1]))
            }
            if (group.size > 2) {
                items.add(NetworkWallItem(Type.Large, group[2]))
            }
            if (group.size > 3) {
                items.add(NetworkWallItem(Type.SmallRight, group[3]))
            }
        }
        // The footer is added only when data.more is false, so it shows only after the final page.
        if (data.more.not()) {
            items.add(NetworkWallItem(Type.Footer, data.network))
        }
        // Reset here so that binding the new last item can request another page.
        isLoading = false
        notifyDataSetChanged()
    }

    /**
     * Fills the header from an ICNetworkInfo. It hides the city and counter views when their
     * values are null or blank and shows them again otherwise.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val pictureImageView = itemView.findViewById<ImageView>(R.id.iv_picture)
        private val ringView = itemView.findViewById<View>(R.id.v_ring)
        private val titleTextView = itemView.findViewById<TextView>(R.id.tv_title)
        private val cityTextView = itemView.findViewById<TextView>(R.id.tv_city)
        private val counterTextView = itemView.findViewById<TextView>(R.id.tv_counter)

        fun bind(data: Any) {
            if (data is ICNetworkInfo) {
                titleTextView.text = data.name
                if (data.membersCounter.isNullOrBlank()) {
                    counterTextView.makeGone()
                } else {
                    counterTextView.text = data.membersCounter
                    counterTextView.makeVisible()
                }

                if (data.location.isNullOrBlank()) {
                    cityTextView.makeGone()
                } else {
                    cityTextView.text = data.location
                    cityTextView.makeVisible()
                }

                pictureImageView.loadImage(data.mainPicture)
            }

            // Runs on every bind, even when data is not an ICNetworkInfo. It fades the ring to
            // full opacity after a one-second delay, which looks the same on a rebind once the
            // ring is already opaque.
            animate()
        }


        private fun animate() {
            ringView.animate()
                    .alpha(1f)
                    .setDuration(700)
                    .setStartDelay(1000)
                    .start()
        }

    }


    /**
     * The click listener is set once and reads the member from the picture's tag, so a recycled
     * holder reports whichever member it is bound to now.
     */
    class LargeViewHolder(itemView: View, memberAction: (member: ICNetworkMember) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val pictureImageView = itemView.findViewById<ImageView>(R.id.iv_picture)
        private val nameTextView = itemView.findViewById<TextView>(R.id.tv_name)
        private val labelTextView = itemView.findViewById<TextView>(R.id.tv_label)

        init {
            pictureImageView.setOnClickListener { view ->
                view.tag?.let { it as? ICNetworkMember }?.let {
                    memberAction.invoke(it)
                }
            }
        }

        fun bind(data: Any) {
            // Cleared first so that non-member data leaves the click with no member to report.
            pictureImageView.tag = null
            val member = (data as? ICNetworkMember)
            member?.let {
                pictureImageView.tag = it

                nameTextView.text = it.name
                pictureImageView.loadImage(it.photo)

                // Shuffled on every bind, so the label order can change each time the card is
                // rebound.
                val sentences = it.sentences.shuffled()
                if (sentences.isEmpty()) {
                    labelTextView.makeGone()
                    return
                }

                val result = StringBuilder()
                for (sentence in sentences) {
                    // Each sentence becomes its question followed by the answer in a coloured span
                    // ending in a period, for example "Q A. " for question Q and answer A.
                    result.append(sentence.question + " <font color=\"#FFB642\">${sentence.answer}.</font> ")
                }

                labelTextView.text = UiUtils.fromHtml(result.toString())
                labelTextView.makeVisible()
            }
        }

    }

    /**
     * Small card holder. The clickable picture works as in LargeViewHolder, a second picture is
     * shown beside it, and a single label shows one sentence at a time.
     */
    class SmallViewHolder(itemView: View, memberAction: (member: ICNetworkMember) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val ringView = itemView.findViewById<View>(R.id.v_ring)
        private val pictureImageView = itemView.findViewById<ImageView>(R.id.iv_picture)
        private val picture2ImageView = itemView.findViewById<ImageView>(R.id.iv_picture2)
        private val nameTextView = itemView.findViewById<TextView>(R.id.tv_name)
        private val labelTextView = itemView.findViewById<TextView>(R.id.tv_label)

        private var hidePropertyAnimator: ViewPropertyAnimator? = null

        init {
            pictureImageView.setOnClickListener { view ->
                view.tag?.let { it as? ICNetworkMember }?.let {
                    memberAction.invoke(it)
                }
            }
        }

        fun bind(data: Any) {
            (data as? ICNetworkMember)?.let {
                pictureImageView.tag = it

                pictureImageView.loadImage(it.photo)
                // The second picture uses the member's second photo if present, else the first
                // photo, else the main photo.
                if (it.photos.size > 1) {
                    picture2ImageView.loadImage(it.photos[1])
                } else if (it.photos.isNotEmpty()) {
                    picture2ImageView.loadImage(it.photos[0])
                } else {
                    picture2ImageView.loadImage(it.photo)
                }

                nameTextView.text = it.name

                // Cancelling stops a previous member's transition. Its end actions do not run on
                // cancel, so the resting state and the null animator are restored by hand here.
                labelTextView.animate().cancel()
                labelTextView.alpha = 1f
                labelTextView.translationY = 0f
                hidePropertyAnimator = null
                // The shuffled sentences live in the label's tag, and setupSentence reads them
                // back. Calling setupSentence(0f) shows the first sentence.
                labelTextView.tag = it.sentences.shuffled()
                setupSentence(0f)
            }
        }

        /**
         * With a screen height of 2000 and y = 500, alpha is 0.75 and the ring shifts by
         * 100·sin(0.25) ≈ 24.7 horizontally and 200·cos(0.75) ≈ 146.3 vertically. This selects
         * sentence index 1. If y exceeds the height, alpha turns negative and index 0 is used.
         */
        fun animate(y: Int) {
            val height = itemView.resources.displayMetrics.heightPixels
            val alpha = 1f - (y / height.toFloat())

            ringView.alpha = alpha
            ringView.translationX = height / 20f * sin((1 - alpha).toDouble()).toFloat()
            ringView.translationY = height / 10f * cos(alpha.toDouble()).toFloat()

            setupSentence(alpha)
        }

        private fun setupSentence(alpha: Float) {
            val sentences = labelTextView.tag as? List<ICNetworkMemberSentence>
            if (sentences.isNullOrEmpty()) {
                labelTextView.makeGone()
                return
            }

            // The shown sentence changes as the item scrolls further
            val index = when {
                // Alpha below 0.5 selects index 0, below 0.85 selects index 1, and anything higher
                // selects index 2.
                alpha < 0.5 -> 0
                alpha < 0.85 -> 1
                else -> 2
            }

            // Falls back to the first sentence when the list is too short. For example, 2
            // sentences with alpha 0.9 show sentence 0.
            val i = if (sentences.size > index) index else 0
            val newText: Spanned = UiUtils.fromHtml(sentences[i].question + " <font color=\"#FFB642\">${sentences[i].answer}.</font> ")
            // The comparison uses plain strings, so a repeated call with the same sentence does
            // not restart the transition.
            if (labelTextView.text.toString() == newText.toString()) {
                labelTextView.makeVisible()
                return
            }

            // Only one transition runs at a time, and calls made meanwhile change nothing. The
            // label fades out while moving up 50px, takes the new text, jumps to 50px below, then
            // fades back in. The flag is cleared at the end.
            if (hidePropertyAnimator == null) {
                hidePropertyAnimator = labelTextView.animate()
                        .alpha(0f)
                        .translationY(-50f)
                        .setDuration(100)
                        .withEndAction {
                            labelTextView.text = newText
                            labelTextView.translationY = 50f
                            labelTextView.animate()
                                    .alpha(1f)
                                    .translationY(0f)
                                    .setDuration(100)
                                    .withEndAction {
                                        hidePropertyAnimator = null
                                    }.start()
                        }.also { it.start() }
            }

            labelTextView.makeVisible()
        }

    }

    /**
     * Both the button and the whole widget area call the same invite action.
     */
    class FooterViewHolder(itemView: View, action: () -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView = itemView.findViewById<TextView>(R.id.tv_title)
        private val textTextView = itemView.findViewById<TextView>(R.id.tv_text)
        private val actionButton = itemView.findViewById<Button>(R.id.bt_action)
        private val widgetGroup = itemView.findViewById<ViewGroup>(R.id.vg_widget)

        /**
         * Also sets the footer's bottom margin once, on the layout params the item view got when
         * it was inflated with its parent.
         */
        init {
            actionButton.setOnClickListener {
                action.invoke()
            }

            widgetGroup.setOnClickListener {
                action.invoke()
            }

            (itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_double_margin_v5)
        }

        fun bind(title: String, text: String, action: String, networkName: String) {
            titleTextView.text = title
            // The name is substituted before HTML parsing. For example, "Join %name%" with network
            // "Oak" becomes "Join Oak".
            textTextView.text = UiUtils.fromHtml(text.replace("%name%", networkName))
            actionButton.text = UiUtils.fromHtml(action)
        }
    }

}
