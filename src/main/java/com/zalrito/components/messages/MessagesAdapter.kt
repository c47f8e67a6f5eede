/*
 * Feeds a RecyclerView with a conversation list that has three fixed header rows (a matches
 * carousel, a full-height screen panel and a section title with a message badge) followed by one
 * swipeable row per member. The adapter owns the mutable `items` list and mutates it in place.
 * Paging, live message updates, read marks and removals all edit that list and then notify
 * RecyclerView using positions offset by three. Paging is gated by `isLoading`: binding a row near
 * the end sets it and asks the callback for the next page, and only `appendItems` clears it again.
 * Swipe rows are tracked by the swipe library's item manager.
 */
package com.zalrito.components.messages

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.util.Attributes
import com.zalrito.ICApplication
import com.zalrito.R
import com.zalrito.components.messages.matches.MessagesMatchesAdapter
import com.zalrito.components.messages.matches.MessagesMatchesAdapterCallback
import com.zalrito.components.messages.matches.MessagesMatchesDecoration
import com.zalrito.deeplinking.DeepLink
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.service.event.ShowPaymentAlertEvent
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.messages.ICMatchesWidget
import com.zalrito.shared.models.messages.ICMatchesWidgetUser
import com.zalrito.shared.models.translations.MessagesScreenTranslation
import com.zalrito.shared.pojo.ICConversationMeta
import com.zalrito.shared.pojo.ICCounters
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus

/**
 * `items` is the backing list for every member row and is edited in place by this adapter.
 * `callback` is where paging, chat opening, the right-swipe end action and scroll-to-top requests
 * go. `labels["right-swipe-action"]` is handed to each member row holder. `matches` is replaced
 * whenever a newer widget arrives or a matched member starts a conversation.
 */
class MessagesAdapter(
        val source: LikeSource,
        val items: ArrayList<ICMember>,
        val labels: Map<String, String>,
        var callback: CustomActionsCallback?,
        private val initWasCalled: Boolean,
        private var matches: ICMatchesWidget?,
        private val screen: ICScreen?,
        private val translation: MessagesScreenTranslation,
        private val matchesCallback: MessagesMatchesAdapterCallback?
) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {

    var hasBanner = false

    init {
        // In Single mode the swipe library keeps at most one row open at a time.
        this.mode = Attributes.Mode.Single
    }

    /**
     * Set when a bind near the end requests the next page and cleared only in `appendItems`. If
     * that call never arrives, no further page is requested.
     */
    private var isLoading = false

    // Three header rows (matches, screen, section title) precede the members
    override fun getItemCount(): Int {
        // With an empty list this still returns 3, so the header rows are always bound, though
        // they may collapse to zero height.
        return this.items.size + 3
    }

    /**
     * Only member rows have a swipe layout. Header rows return 0 so the swipe manager ignores
     * them.
     */
    override fun getSwipeLayoutResourceId(position: Int) = when (getItemViewType(position)) {
        Type.Matches.ordinal -> 0
        Type.Screen.ordinal -> 0
        Type.SectionTitle.ordinal -> 0
        Type.Item.ordinal -> R.id.swipe
        else -> 0
    }

    /**
     * Row types depend only on position: 0, 1 and 2 are headers, and every later position maps to
     * `items[position - 3]`.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> Type.Matches.ordinal
        1 -> Type.Screen.ordinal
        2 -> Type.SectionTitle.ordinal
        else -> Type.Item.ordinal
    }

    /**
     * The right-swipe label may be null if `labels` lacks that key.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Type.Matches.ordinal -> MatchesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_messages_matches, parent, false))
            Type.Screen.ordinal -> ScreenViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_messages_screen, parent, false))
            Type.SectionTitle.ordinal -> SectionTitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_messages_section, parent, false))
            else -> NormalItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_messages_member, parent, false), labels["right-swipe-action"])
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        when (vh) {
            is MatchesViewHolder -> {
                vh.bind(this.matches)
            }

            is ScreenViewHolder -> {
                vh.bind(this.screen)
            }

            is SectionTitleViewHolder -> {
                // The title is shown only when there are members. The badge number comes from the
                // global MESSAGE counter, not from the rows, and defaults to 0 when the counters
                // map, the key or the value is missing.
                if (this.items.size > 0) {
                    var count = 0
                    if (ICApplication.get().topCounters != null) {
                        val counters = ICApplication.get().topCounters
                        if (counters.containsKey(ICCounters.MESSAGE)) {
                            counters[ICCounters.MESSAGE]?.let {
                                count = it
                            }
                        }
                    }

                    vh.bind(this.translation.messagesSectionTitle, count)
                } else {
                    vh.bind(null, 0)
                }
            }

            is NormalItemViewHolder -> {
                // Guards against stale positions. For example, position 5 binds `items[2]`, and an
                // out-of-range position leaves the holder's previous content.
                if (this.items.size > position - 3 && position - 3 >= 0) {
                    vh.bind(this.items[position - 3])
                }

                // Runs even when the guard above skipped binding, so the swipe manager's
                // open/closed state for this position is always refreshed.
                mItemManger.bindView(vh.itemView, position)

                // Compares the adapter position, which includes the three headers, with the member
                // count. With 20 members (positions 3–22), 19 > 18 fires at position 19, which is
                // `items[16]`, four rows before the end.
                if (position > this.items.size - 2 && !this.isLoading) {
                    this.isLoading = true
                    this.callback?.loadNextPage()
                }
            }
        }
    }

    /**
     * Builds a new widget that drops every user whose id equals `memberId` and keeps the title,
     * banner, last and history matches unchanged. It does nothing when there are no users. If the
     * banner remains, the carousel row stays visible even after its last user is removed.
     */
    private fun removeMatchWithMember(memberId: String) {
        if (this.matches != null) {
            if (this.matches!!.users != null && !this.matches!!.users!!.isEmpty()) {
                val newMatches = ArrayList<ICMatchesWidgetUser>()
                val title = this.matches!!.title
                val banner = this.matches!!.banner
                for (value in this.matches!!.users!!) {
                    if (value.user.id != memberId) {
                        newMatches.add(value)
                    }
                }

                val lastMatches = this.matches!!.lastMatches
                val historyMatches = this.matches!!.historyMatches
                val newWidget = ICMatchesWidget(title, banner, newMatches, lastMatches, historyMatches)
                this.matches = newWidget
                notifyItemChanged(0)
            }
        }
    }

    private fun reloadMessagesSection() {
        // Position 2 is the section title. Rebinding it re-reads the global MESSAGE counter.
        notifyItemChanged(2)
    }

    /**
     * Expects `users` to be the full list: the existing entries followed by the new page. Example:
     * 20 shown and 35 passed in rebinds position 22, the last old row, and inserts 15 rows
     * starting at position 23. With 0 shown, position 2 (the section title) is rebound so it can
     * appear.
     */
    fun appendItems(users: List<ICMember>, newMatches: ICMatchesWidget?, vh: RecyclerView.ViewHolder?) {
        if (!users.isEmpty()) {
            val initialLength = this.items.size
            this.items.clear()
            this.items.addAll(users)
            notifyItemChanged(initialLength + 2)
            notifyItemRangeInserted(initialLength + 3, users.size - initialLength)
        }

        // Cleared even when `users` is empty, so scrolling can trigger another page request.
        this.isLoading = false
        // Matches are replaced only by a widget that has users. A `MatchesViewHolder` passed in is
        // rebound directly; otherwise row 0 is notified.
        if (newMatches != null && newMatches.users != null && !newMatches.users!!.isEmpty()) {
            this.matches = newMatches
            if (vh != null && vh is MatchesViewHolder) {
                vh.bind(newMatches)
            } else {
                notifyItemChanged(0)
            }

            // The screen panel's height depends on whether the carousel is shown, so it is
            // refreshed with the new matches.
            if (this.screen != null) {
                notifyItemChanged(1)
            }
        }
    }

    /**
     * Removes only the first row whose id matches and does nothing if none does. Its adapter
     * position is the index plus 3.
     */
    fun removeMessage(messageId: String) {
        var idx = -1
        for (index in 0 until this.items.size) {
            if (this.items[index].id == messageId) {
                idx = index
                break
            }
        }

        if (idx >= 0) {
            this.items.removeAt(idx)
            val scrollPosition = idx + 3
            notifyItemRemoved(scrollPosition)
        }
    }

    /**
     * Returns null both when no row has this id and when the row has no name.
     */
    fun getNameForId(messageId: String): String? {
        val member = this.items.firstOrNull { it.id == messageId }

        return member?.name
    }

    /**
     * Returns false for an empty list, an unknown id or a null `isOld`.
     */
    fun messageIsOld(id: String): Boolean {
        if (!this.items.isEmpty()) {
            val member = this.items.firstOrNull { it.id == id }

            return member?.isOld ?: false
        }

        return false
    }

    /**
     * Null or blank ids are ignored. A matching row is marked read with a zero unread count, and
     * the section title is rebound so its badge reflects the current global counter.
     */
    fun readMessage(itemId: String?) {
        if (itemId != null && !itemId.isBlank()) {
            var index = -1
            for (idx in 0 until this.items.size) {
                if (this.items[idx].id == itemId) {
                    index = idx
                    break
                }
            }

            if (index >= 0) {
                this.items[index].isReadStatus = true
                this.items[index].unreadCount = 0
                val scrollPosition = index + 3

                notifyItemChanged(scrollPosition)
                reloadMessagesSection()
            }
        }
    }

    /**
     * Updates an existing conversation and moves it to the top, or inserts a new one at the top if
     * enough data is present. Messages sent by the session user do not clear the read flag of an
     * existing row.
     */
    fun messageReceived(messageId: String, messageText: String, fromUserId: String, direction: Int?, meta: ICConversationMeta?, pic: String?, name: String?, age: Int?, action: String?, now: String, unreadCount: Int) {
        val dataService = ICSessionStorage.getInstance()
        val sessionUserId = dataService.session?.user?.id
        val isMyUser = sessionUserId == fromUserId
        var index = -1

        for (idx in 0 until this.items.size) {
            if (this.items[idx].id == messageId) {
                index = idx
                break
            }
        }

        if (index >= 0) {
            if (!isMyUser) {
                this.items[index].isReadStatus = false
            }
            this.items[index].badge = meta?.badge
            this.items[index].message_ago = now
            this.items[index].messageText = messageText
            this.items[index].messageDirection = direction ?: 0
            this.items[index].unreadCount = unreadCount

            val scrollPosition = index + 3

            // The row is rebound at its old position before the move, so the notifications stay in
            // step with the list. For example, index 4 is changed at position 7 and then moved
            // from 7 to 3.
            notifyItemChanged(scrollPosition)

            // A row already at index 0 is already at the top and is not moved.
            if (index > 0) {
                val item = this.items.removeAt(index)
                this.items.add(0, item)
                notifyItemMoved(scrollPosition, 3)
            }

            reloadMessagesSection()
        } else {
            val newItem = ICMember()
            newItem.id = messageId
            newItem.photo = pic
            newItem.name = name
            // A null age becomes 0, which fails the completeness check below.
            newItem.age = age ?: 0
            newItem.lastonline = now
            newItem.message_ago = now
            newItem.messageText = messageText
            newItem.messageDirection = direction ?: 0
            newItem.unreadCount = unreadCount
            if (meta != null) {
                newItem.badge = meta.badge
            }
            newItem.action = action

            // Any direction other than 1, including null, marks the new row unread.
            if (direction == null || direction != 1) {
                newItem.isReadStatus = false
            }

            // A new conversation is added only with a non-blank id, a photo, a name, a non-zero
            // age and text. Otherwise the message is dropped without any notification.
            if (!newItem.id.isNullOrBlank() && newItem.photo != null && newItem.name != null && newItem.age != 0 && newItem.messageText != null) {
                this.items.add(0, newItem)

                notifyItemInserted(3)
                reloadMessagesSection()

                // Asks the host to scroll up so the row inserted at position 3 is visible.
                this.callback?.delayedScrollToTop()

                if (this.matches != null) {
                    // Removes the sender from the matches carousel once the conversation exists in
                    // the list.
                    removeMatchWithMember(messageId)
                }
            }
        }
    }

    /**
     * Ordinals serve as the RecyclerView view-type ints returned by `getItemViewType` and matched
     * in `onCreateViewHolder`.
     */
    enum class Type {
        Matches, Screen, SectionTitle, Item
    }

    /**
     * Hosts a horizontal nested list of matches with its own adapter, created on the first bind
     * and reused afterwards.
     */
    inner class MatchesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleTextView: TextView = itemView.findViewById(R.id.tv_title)
        private val matchesView: RecyclerView = itemView.findViewById(R.id.rv_matches)
        val badgeTextView: TextView = itemView.findViewById(R.id.tv_badge)

        init {
            val layoutManager = WrapLinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            this.matchesView.layoutManager = layoutManager
            this.matchesView.setHasFixedSize(true)
            val decoration = MessagesMatchesDecoration(view.context)
            this.matchesView.addItemDecoration(decoration)
        }

        fun bind(matches: ICMatchesWidget?) {
            // The row is shown when there are users or a banner. Otherwise it is hidden and its
            // height is also set to 0.
            if (matches != null && ((matches.users != null && !matches.users!!.isEmpty()) || matches.banner != null)) {
                this.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.itemView.resources.getDimensionPixelSize(R.dimen.matches_widget_height))
                this.itemView.makeVisible()
                this.titleTextView.text = matches.title
                refreshBadge()

                val values = matches.users ?: listOf()

                // The nested adapter is created once with the banner. Later binds pass only the
                // users and last matches to `append`, so the banner from the first bind is kept.
                if (this.matchesView.adapter == null) {
                    val adapter = MessagesMatchesAdapter(matches.banner, ArrayList(values), source, matches.lastMatches, matchesCallback)
                    this.matchesView.adapter = adapter
                } else {
                    (this.matchesView.adapter as? MessagesMatchesAdapter)?.append(ArrayList(values), matches.lastMatches)
                }
            } else {
                this.itemView.makeGone()
                this.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            }
        }

        /**
         * Shows the MATCH counter. The badge is hidden when the counters map, the key or the value
         * is missing, or when the count is 0.
         */
        fun refreshBadge() {
            if (ICApplication.get().topCounters != null) {
                val counters = ICApplication.get().topCounters

                if (counters.containsKey(ICCounters.MATCH)) {
                    counters[ICCounters.MATCH]?.let {

                        if (it != 0) {
                            this.badgeTextView.makeVisible()
                            this.badgeTextView.text = it.toString()
                        } else {
                            this.badgeTextView.makeGone()
                        }
                    } ?: run {
                        this.badgeTextView.makeGone()
                    }
                } else {
                    this.badgeTextView.makeGone()
                }
            } else {
                this.badgeTextView.makeGone()
            }
        }
    }

    /**
     * The panel's height is fixed so that it fills the space left below the bars and the carousel.
     * The bar and widget heights are read once, when the holder is created.
     */
    inner class ScreenViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootGroup: ViewGroup = itemView.findViewById(R.id.vg_root)
        private val titleTextView: TextView = itemView.findViewById(R.id.tv_title)
        private val textTextView: TextView = itemView.findViewById(R.id.tv_text)
        private val photoImageView: ImageView = itemView.findViewById(R.id.iv_photo)
        private val actionButton: TextView = itemView.findViewById(R.id.bt_action)

        private val tabBarHeight = this.itemView.resources.getDimensionPixelSize(R.dimen.bottom_tabbar_height_v2)
        private val toolBarHeight = this.itemView.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
        private val statusBarHeight = UiUtils.getStatusBarHeight(this.itemView.context)
        private val matchesHeight = this.itemView.resources.getDimensionPixelSize(R.dimen.matches_widget_height)
        private val tabsHeight = this.itemView.resources.getDimensionPixelSize(R.dimen.v4_toolbar_tabs_height)
        private val screenHeight: Int

        init {
            // Uses the measured height of the activity's root view when the context is an Activity
            // with that view, and the display height in pixels otherwise.
            val activity = this.itemView.context as? Activity
            val vgRoot: ViewGroup? = activity?.findViewById(R.id.vg_root)
            this.screenHeight = if (activity != null && vgRoot != null) {
                vgRoot.measuredHeight
            } else {
                this.itemView.resources.displayMetrics.heightPixels
            }

            // The button's tag holds the URL set in `bind`. Null, non-String or blank tags do
            // nothing.
            this.actionButton.setOnClickListener { view ->
                val action = view.tag

                action?.let {
                    if (it is String) {
                        if (!it.isBlank()) {
                            DeepLink.handleDeepLink(it)
                        }
                    }
                }
            }
        }

        fun bind(screen: ICScreen?) {
            if (screen != null) {
                this.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                this.itemView.makeVisible()
                this.titleTextView.text = UiUtils.fromHtml(screen.title)
                this.textTextView.text = UiUtils.fromHtml(screen.text)
                this.photoImageView.loadImage(screen.picture)

                // The action button appears only for a non-blank label, and the tag is then set to
                // `screen.url`, which may be null.
                if (screen.label != null && !screen.label!!.isBlank()) {
                    this.actionButton.tag = screen.url
                    this.actionButton.text = screen.label
                    this.actionButton.makeVisible()
                } else {
                    this.actionButton.makeGone()
                }

                val layoutParams = rootGroup.layoutParams
                var offset = 0

                // Uses the same visibility rule as `MatchesViewHolder.bind`: users present, or a
                // banner present, means the carousel takes space.
                if (this@MessagesAdapter.matches != null) {
                    if (this@MessagesAdapter.matches!!.users != null && !this@MessagesAdapter.matches!!.users!!.isEmpty()) {
                        offset = 1
                    } else if (this@MessagesAdapter.matches!!.banner != null) {
                        offset = 1
                    }
                }

                // Example: 2000 screen − 60 status − 140 toolbar − 150 tab bar − 1 × 300 matches
                // gives a 1350 px panel. Without a visible carousel it is 1650.
                layoutParams.height = screenHeight - statusBarHeight - toolBarHeight - tabBarHeight - offset * matchesHeight

                rootGroup.layoutParams = layoutParams
            } else {
                this.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                this.itemView.makeGone()
            }
        }
    }

    /**
     * Shows the section heading and its unread badge. Clicking the row opens its tag as a deep
     * link when that tag is a String.
     */
    inner class SectionTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleTextView: TextView = itemView.findViewById(R.id.tv_title)
        val badgeTextView: TextView = itemView.findViewById(R.id.tv_badge)

        init {
            this.itemView.setOnClickListener { view: View ->
                val tag = view.tag

                tag?.let {
                    if (it is String) {
                        DeepLink.handleDeepLink(it)
                    }
                }
            }
        }

        fun bind(section: String?, badge: Int) {
            // A null or blank title collapses the row to zero height and hides it. A badge of 0
            // hides the counter.
            if (section != null && !section.isBlank()) {
                this.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                this.itemView.makeVisible()
                this.titleTextView.text = UiUtils.fromHtml(section)
                if (badge == 0) {
                    this.badgeTextView.makeGone()
                } else {
                    this.badgeTextView.text = badge.toString()
                    this.badgeTextView.makeVisible()
                }
            } else {
                this.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                this.itemView.makeGone()
            }
        }

        /**
         * Same rules as the matches badge but for the MESSAGE counter, updating only the badge
         * without rebinding the title.
         */
        fun refreshBadge() {
            if (ICApplication.get().topCounters != null) {
                val counters = ICApplication.get().topCounters

                if (counters.containsKey(ICCounters.MESSAGE)) {
                    counters[ICCounters.MESSAGE]?.let {

                        if (it != 0) {
                            this.badgeTextView.makeVisible()
                            this.badgeTextView.text = it.toString()
                        } else {
                            this.badgeTextView.makeGone()
                        }
                    } ?: run {
                        this.badgeTextView.makeGone()
                    }
                } else {
                    this.badgeTextView.makeGone()
                }
            } else {
                this.badgeTextView.makeGone()
            }
        }
    }

    /**
     * Both the row and the right-swipe button expect an `ICMember` in their tag. Clicks whose tag
     * is anything else are ignored.
     */
    inner class NormalItemViewHolder(view: View, rightSwipeAction: String?) : GeneralMessagesMemberViewHolder(view, rightSwipeAction) {
        init {
            this.root.setOnClickListener {
                val entry = it.tag as? ICMember

                entry?.let {
                    UiUtils.setAutoBusy(true, this.root)

                    // A non-blank action is followed as a deep link before the hidden check, so
                    // such rows never raise the payment alert. Rows whose photo path contains
                    // "images/inactive-" are also removed from the list.
                    if (!entry.action.isNullOrBlank()) {
                        DeepLink.handleDeepLink(entry.action)
                        val photo = entry.photo

                        if (photo != null && photo.contains("images/inactive-")) {
                            this@MessagesAdapter.removeMessage(entry.id)
                        }

                        return@setOnClickListener
                    }

                    // Hidden members post a payment alert on the default EventBus instead of
                    // opening the chat.
                    if (entry.isHidden) {
                        val showPaymentAlertEvent = ShowPaymentAlertEvent()
                        showPaymentAlertEvent.member = entry
                        EventBus.getDefault().post(showPaymentAlertEvent)
                    } else if (shouldHandleAction(entry)) {
                        DeepLink.handleDeepLink(entry.action)
                    } else {
                        // Opens the chat through the callback. A member whose photo marks them
                        // inactive is then removed from the list.
                        this@MessagesAdapter.callback?.openChat(entry)

                        val photo = entry.photo

                        if (photo != null && photo.contains("images/inactive-")) {
                            this@MessagesAdapter.removeMessage(entry.id)
                        }
                    }
                }
            }

            this.rightSwipeButton.setOnClickListener {
                // The member is looked up again by id in `items`, so a row removed in the meantime
                // does nothing. The current list entry, not the tag, supplies the swipe action.
                val entry = it.tag as? ICMember ?: return@setOnClickListener
                val myEntry = this@MessagesAdapter.items.firstOrNull { item ->
                    return@firstOrNull item.id == entry.id
                } ?: return@setOnClickListener

                // The layout is dropped from the manager's shown set and closed before the action
                // runs, then every row is closed. A non-blank `rightSwipeAction` is opened as a
                // deep link; otherwise the callback's end action receives the member.
                this@MessagesAdapter.mItemManger.removeShownLayouts(this.swipeLayout)
                this.swipeLayout.close()

                if (!myEntry.rightSwipeAction.isNullOrBlank()) {
                    DeepLink.handleDeepLink(myEntry.rightSwipeAction)
                    this@MessagesAdapter.mItemManger.closeAllItems()
                } else {
                    this@MessagesAdapter.mItemManger.closeAllItems()
                    this@MessagesAdapter.callback?.endAction(myEntry)
                }
            }
        }

        private fun shouldHandleAction(entry: ICMember): Boolean {
            return false
        }
    }
}
