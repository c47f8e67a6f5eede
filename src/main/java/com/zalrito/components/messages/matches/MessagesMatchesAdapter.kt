/*
 * Shows the matches strip: an optional banner first, then one cell per match. When a banner exists
 * but there are no matches, a footer cell shows the banner text instead. Binding the last position
 * sets a loading flag and asks the callback for the next page. append then replaces the list and
 * cursor and clears the flag, so a new request is only made after the previous one was answered.
 * Tapping a match photo either follows its deep link or opens the profile through MainActivity and
 * marks the match seen through replaceItem. Each holder stores its bound data in the photo's tag,
 * so click listeners set once in init act on the current item.
 */
package com.zalrito.components.messages.matches

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.deeplinking.DeepLink
import com.zalrito.service.event.deeplinks.OpenMemberProfile
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.messages.ICMatchesBanner
import com.zalrito.shared.models.messages.ICMatchesWidgetUser
import com.zalrito.shared.pojo.ConsumableIcon
import com.zalrito.utils.UiUtils

/**
 * lastMatches seeds the paging cursor, and banner decides whether the banner and footer slots
 * exist for the adapter's whole life.
 */
class MessagesMatchesAdapter(
    private val banner: ICMatchesBanner?,
    private var items: ArrayList<ICMatchesWidgetUser>,
    private val source: LikeSource,
    lastMatches: String?,
    private val callback: MessagesMatchesAdapterCallback?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals of these values are the view type ints returned by getItemViewType and compared
     * in onCreateViewHolder.
     */
    enum class Type { Match, Banner, Footer }

    /**
     * True from the moment a next-page request is sent until append delivers the result, which
     * blocks repeat requests from further binds of the last position.
     */
    private var isLoading: Boolean = false

    /**
     * 1 when a banner is shown and 0 otherwise; it offsets match positions and the item count.
     */
    private val bannerCount: Int = if (banner == null) 0 else 1

    /**
     * Paging cursor for the next request; null means no further pages are requested.
     */
    private var last: String? = lastMatches

    /**
     * Position 0 is the banner when one exists, and with a banner and no items position 1 is the
     * footer. Everything else is a match, e.g. a banner plus 3 items gives Banner, Match, Match,
     * Match.
     */
    override fun getItemViewType(position: Int): Int {
        if (banner != null && position == 0) {
            return Type.Banner.ordinal
        } else if(items.size == 0 && banner != null && position == bannerCount) {
            return Type.Footer.ordinal
        } else {
            return Type.Match.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == Type.Banner.ordinal) {
            BannerViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.li_messages_matches_banner,
                    parent,
                    false
                )
            )
        } else if(viewType == Type.Footer.ordinal) {
            FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.li_messages_matches_footer,
                    parent,
                    false
                )
            )
        } else {
            MessagesMatchViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.li_messages_matches_member,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * The banner adds one slot, and a banner with zero items adds a footer slot. A banner with no
     * items gives 2, no banner and no items gives 0, and a banner with 4 items gives 5.
     */
    override fun getItemCount(): Int {
        val number = bannerCount + items.size
        return number + if (items.size == 0 && bannerCount == 1) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MessagesMatchViewHolder) {
            // Matches start after the banner, so the list index is the position minus bannerCount.
            val member = items[position - bannerCount]
            holder.bind(member)
        } else if(holder is FooterViewHolder) {
            // A footer only exists when a banner exists, so the non-null assertion holds here.
            holder.bind(banner!!.text)
        } else if(holder is BannerViewHolder) {
            holder.bind(banner!!)
        }

        // Binding the last position with a non-null cursor and no request in flight triggers
        // paging. With no items, where only the banner and footer show, it never fires.
        if (items.isNotEmpty() && !isLoading && last != null && position == itemCount - 1) {
            isLoading = true
            callback?.loadNextMatches()
        }
    }

    /**
     * Swaps in the entry whose user id matches and redraws the whole list; if no id matches,
     * nothing changes.
     */
    private fun replaceItem(member: ICMatchesWidgetUser) {
        val matchingItems = items
        val index = matchingItems.indexOfFirst { member.user.id == it.user.id }
        if (index >= 0) {
            matchingItems[index] = member
            items = matchingItems
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the whole list with newItems, so entries not in newItems disappear. It stores the
     * new cursor, where null stops paging, and clears isLoading so a later bind of the last
     * position can page again.
     */
    fun append(newItems: ArrayList<ICMatchesWidgetUser>, lastMatches : String?) {
        this.last = lastMatches
        this.items = newItems
        notifyDataSetChanged()
        isLoading = false
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val textView = itemView.findViewById<TextView>(R.id.tv_text)

        init {
            // Runs once when the holder is created, overriding the inflated layout width, so
            // rebinding does not change it.
            val params = itemView.layoutParams
            //the width is the screen width minus 100dp and the double margin
            val imposedParamsWidth = itemView.resources.displayMetrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, itemView.resources.displayMetrics).toInt() - itemView.resources.getDimensionPixelSize(R.dimen.general_double_margin)
            params.width = imposedParamsWidth
            itemView.layoutParams = params
        }

        fun bind(text : String) {
            textView.text = text
        }
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val badgeTextView = itemView.findViewById<TextView>(R.id.tv_badge)
        private val nameTextView = itemView.findViewById<TextView>(R.id.tv_name)
        private val photoImageView = itemView.findViewById<ImageView>(R.id.iv_photo)

        init {
            // The listener is set once and reads the deep link from the tag that bind stores, so
            // it follows the currently bound banner. A missing or non-string tag does nothing.
            photoImageView.setOnClickListener { view ->
                val action = view.tag as? String
                if(action != null) {
                    DeepLink.handleDeepLink(action)
                }
            }
        }

        fun bind(banner : ICMatchesBanner) {
            nameTextView.text = banner.title
            badgeTextView.text = banner.badge
            photoImageView.loadImage(banner.picture)
            try {
                // parseColor throws for a string it cannot parse; the badge then keeps its current
                // color and binding continues.
                val parsedColor = Color.parseColor(banner.textColor)
                badgeTextView.setTextColor(parsedColor)
            } catch (e : Exception) {
                e.printStackTrace()
            }

            // The click listener set in init reads this tag.
            photoImageView.tag = banner.action
        }
    }

    inner class MessagesMatchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameTextView = itemView.findViewById<TextView>(R.id.tv_name)
        private val ringView = itemView.findViewById<View>(R.id.v_ring)
        private val photoImageView = itemView.findViewById<ImageView>(R.id.iv_photo)
        private val nameIconImageView = itemView.findViewById<ImageView>(R.id.iv_name_icon)

        /**
         * Treats any action containing "//user" as a profile link; a null action gives false.
         */
        private fun actionIsMostProbablyProfileOpen(action: String?): Boolean {
            return action?.contains("//user") ?: false
        }

        init {
            photoImageView.setOnClickListener { view ->
                val holderMember = view.tag as? ICMatchesWidgetUser
                if (holderMember != null) {
                    val action = holderMember.action
                    val shouldHandleMatchOpen =
                        action.isNullOrBlank() || actionIsMostProbablyProfileOpen(action)

                    if (!shouldHandleMatchOpen) {
                        DeepLink.handleDeepLink(holderMember.action)
                    } else {
                        // The profile is only opened when the view's context is MainActivity; from
                        // any other context the tap does nothing.
                        val mainActivity = view.context as? MainActivity
                        if (mainActivity != null) {
                            UiUtils.setAutoBusy(true, photoImageView)
                            mainActivity.onEvent(
                                OpenMemberProfile(
                                    holderMember.user,
                                    source,
                                    holderMember.user.likesEventPayload,
                                    null
                                )
                            )
                            // Sets the seen ring on this holder right away, then replaceItem
                            // stores a seen copy so later rebinds keep it.
                            ringView.setBackgroundResource(R.drawable.circle_border_matches_seen_member)
                            // Builds a copy with seen set to true and the same user, action and
                            // icon type, then replaces the entry by user id.
                            replaceItem(
                                ICMatchesWidgetUser(
                                    holderMember.user,
                                    true,
                                    holderMember.action,
                                    holderMember.icon().type
                                )
                            )
                        }
                    }
                }
            }
        }

        fun bind(member : ICMatchesWidgetUser) {
            nameTextView.text = member.user.firstname
            photoImageView.loadImage(member.user.photo)
            // The icon view is hidden only for None and shown for every other value.
            if (member.icon() == ConsumableIcon.None) {
                nameIconImageView.makeGone()
            } else {
                nameIconImageView.makeVisible()
            }

            when (member.icon()) {
                ConsumableIcon.Boost -> nameIconImageView.setImageResource(R.drawable.icon_boost)
                ConsumableIcon.Superlike -> nameIconImageView.setImageResource(R.drawable.ic_superlike)
                else -> {
                    //ignore
                }
            }

            // Both branches set the ring drawable, so a recycled holder never keeps the previous
            // match's ring.
            if(member.seen) {
                ringView.setBackgroundResource(R.drawable.circle_border_matches_seen_member)
            } else {
                ringView.setBackgroundResource(R.drawable.circle_border_matches_unseen_member)
            }

            // Stored for the click listener set in init, which reads the member back from this
            // tag.
            photoImageView.tag = member
        }
    }
}
