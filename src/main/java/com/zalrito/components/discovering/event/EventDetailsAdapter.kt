/*
 * Turns one event details response into an ordered list of typed rows and supplies a view holder
 * for each type. The init block fixes the row order once: tag, title, description, members,
 * organizer, details and comments. Any null section is skipped, except the title, which is always
 * present. getItemViewType reads the stored type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts the stored content back to what each holder expects.
 */
package com.zalrito.components.discovering.event

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICEventDetailsResponse
import com.zalrito.shared.pojo.ICSpotDetailsWidget
import com.zalrito.shared.pojo.ICTag
import com.zalrito.shared.pojo.ICAddress
import com.zalrito.shared.pojo.ICEventDescription
import com.zalrito.shared.pojo.ICOrganizer

class EventDetailsAdapter(details: ICEventDetailsResponse) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The type values only need to be distinct, because row order comes from the order of
     * insertion in init, not from these numbers.
     */
    private var TYPE_TAG = 0
    private val TYPE_TITLE = 1
    private val TYPE_DESCRIPTION = 2
    private val TYPE_MEMBERS = 3
    private val TYPE_DETAILS = 4
    private val TYPE_ORGANIZER = 5
    private val TYPE_COMMENTS = 6

    private var data = ArrayList<EventDetailsItem>()

    init {
        details.tag?.also {
            data.add(EventDetailsItem(TYPE_TAG, it))
        }
        // The title row carries three values in a fixed order (title, date, subtitle), which
        // onBindViewHolder reads back by index.
        data.add(EventDetailsItem(TYPE_TITLE, listOf(details.title, details.date, details.subtitle)))
        details.description?.also {
            data.add(EventDetailsItem(TYPE_DESCRIPTION, it))
        }
        details.users?.also {
            data.add(EventDetailsItem(TYPE_MEMBERS, it))
        }
        details.organised?.also {
            data.add(EventDetailsItem(TYPE_ORGANIZER, it))
        }
        details.adress?.also {
            data.add(EventDetailsItem(TYPE_DETAILS, it))
        }
        details.meta?.comments?.also {
            data.add(EventDetailsItem(TYPE_COMMENTS, it))
        }
    }

    /**
     * For example, a response with only a title and an address gives data of [TITLE, DETAILS], so
     * position 1 returns 4 and gets a DetailsViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TAG -> {
                val view = inflater.inflate(R.layout.li_spot_tag, parent, false)
                TagViewHolder(view)
            }
            TYPE_TITLE -> {
                val view = inflater.inflate(R.layout.li_event_title, parent, false)
                EventTitleViewHolder(view)
            }
            TYPE_DESCRIPTION -> {
                val view = inflater.inflate(R.layout.li_event_description, parent, false)
                EventDescriptionViewHolder(view)
            }
            TYPE_ORGANIZER -> {
                val view = inflater.inflate(R.layout.li_event_organizer, parent, false)
                OrganizerViewHolder(view)
            }
            TYPE_DETAILS -> {
                val view = inflater.inflate(R.layout.li_event_details, parent, false)
                DetailsViewHolder(view)
            }
            TYPE_COMMENTS -> {
                val view = inflater.inflate(R.layout.li_event_comments, parent, false)
                CommentsViewHolder(view)
            }
            else -> {
                // TYPE_MEMBERS has no branch of its own and ends up here with a UsersViewHolder.
                // Its click handler reads an ICDiscoveringWidget from the tapped view's tag and,
                // if the widget has an action, deep-links to it with the widget's title.
                val view = inflater.inflate(R.layout.li_spot_widget, parent, false)
                UsersViewHolder(view, View.OnClickListener {
                    val widget = it.tag as? ICDiscoveringWidget ?: return@OnClickListener
                    widget.action?.also { action ->
                        DeepLink.handleDeepLink(action, widget.title)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // Dispatch is by holder class. Each content value is safe-cast, so content of another type
        // reaches setupWith as null instead of throwing.
        when (holder) {
            is TagViewHolder -> holder.setupWith(item.content as? ICTag)
            is EventTitleViewHolder -> {
                // Reading indexes 0 to 2 works because init always stores a three-element list for
                // the title row.
                val content = item.content as? List<*>
                holder.setupWith(
                    content?.get(0) as? String,
                    content?.get(1) as? String,
                    content?.get(2) as? String
                )
            }
            is EventDescriptionViewHolder -> holder.setupWith(item.content as? ICEventDescription)
            is DetailsViewHolder -> holder.setupWith(item.content as? ICAddress)
            is UsersViewHolder -> holder.setupWith(item.content as? ICSpotDetailsWidget)
            is OrganizerViewHolder -> holder.setupWith(item.content as? ICOrganizer)
            is CommentsViewHolder -> holder.setupWith(item.content as? String)
        }
    }
}
