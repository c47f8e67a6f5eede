/*
 * Turns one spot-details response into a flat list of typed rows (tag, title, description,
 * members, comments preview and address) and draws each row with its own view holder.
 * initializeData fills the rows in a fixed order and adds only the sections the response contains;
 * refreshData clears them, rebuilds and redraws everything. getItemViewType reads a row's type,
 * onCreateViewHolder picks the layout and holder for it, and onBindViewHolder casts the row's
 * untyped content back to what that holder expects. Tapping the comments preview posts an
 * OpenSpotCommentsEvent on the default EventBus, and tapping a widget routes its action as a deep
 * link.
 */
package com.zalrito.components.discovering.spot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.components.discovering.trip.OpenSpotCommentsEvent
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.models.spots.ICSpotCommentsData
import com.zalrito.shared.pojo.ICAddress
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.shared.pojo.ICLocation
import com.zalrito.shared.pojo.ICSpotDetailsResponse
import com.zalrito.shared.pojo.ICSpotDetailsWidget
import com.zalrito.shared.pojo.ICTag

import org.greenrobot.eventbus.EventBus

/**
 * The constructor's details also supply the comments header texts in onCreateViewHolder.
 */
class SpotDetailsAdapter constructor(val details: ICSpotDetailsResponse) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values are the types stored in SpotDetailsItem. TYPE_MEMBERS has no branch of its own
     * in onCreateViewHolder, so it gets the fallback widget row.
     */
    private var TYPE_TAG = 0
    private val TYPE_TITLE = 1
    private val TYPE_DESCRIPTION = 2
    private val TYPE_MEMBERS = 3
    private val TYPE_DETAILS = 4
    private val TYPE_COMMENTS = 5

    private var data = ArrayList<SpotDetailsItem>()

    init {
        initializeData(details)
    }

    fun refreshData(newDetails: ICSpotDetailsResponse) {
        data.clear()
        initializeData(newDetails)
        notifyDataSetChanged()
    }

    private fun initializeData(details: ICSpotDetailsResponse) {
        details.tag?.run { data.add(SpotDetailsItem(TYPE_TAG, this)) }
        // The title row is always added, using an empty string when the title is null. A response
        // with only a title and an address therefore yields two rows: title, then details.
        data.add(SpotDetailsItem(TYPE_TITLE, details.title ?: ""))
        details.description?.run { data.add(SpotDetailsItem(TYPE_DESCRIPTION, this)) }
        details.users?.run { data.add(SpotDetailsItem(TYPE_MEMBERS, this)) }
        details.commentsData?.run {
            // A comments row is added only when commentsData exists and holds at least one
            // comment.
            if (this.comments.isNotEmpty()) {
                data.add(SpotDetailsItem(TYPE_COMMENTS, this))
            }
        }
        val detailsItem = details.adress?.run {
            // The address and location are packed as a two-item list at indices 0 and 1, which is
            // how onBindViewHolder unpacks them. The location may be null.
            SpotDetailsItem(TYPE_DETAILS, listOf(this, details.location))
        }
        detailsItem?.run { data.add(this) }
    }

    override fun getItemViewType(position: Int) = data[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        if (viewType == TYPE_TAG) {
            val view = inflater.inflate(R.layout.li_spot_tag, parent, false)
            return TagViewHolder(view)
        }
        if (viewType == TYPE_TITLE) {
            val view = inflater.inflate(R.layout.li_trip_title, parent, false)
            return TextViewHolder(view)
        }
        if (viewType == TYPE_DESCRIPTION) {
            val view = inflater.inflate(R.layout.li_trip_description, parent, false)
            return TextViewHolder(view)
        }
        if (viewType == TYPE_DETAILS) {
            val view = inflater.inflate(R.layout.li_spot_details, parent, false)
            return DetailsViewHolder(view)
        }
        if (viewType == TYPE_COMMENTS) {
            val view = inflater.inflate(R.layout.li_spot_comments, parent, false)
            // This listener does not navigate itself; it only posts an event for whatever
            // subscriber handles opening the comments.
            val listener = View.OnClickListener { EventBus.getDefault().post(OpenSpotCommentsEvent()) }
            return CommentsViewHolder(view, listener, details.commentsTitle, details.commentsSeeMore)
        }
        val view = inflater.inflate(R.layout.li_spot_widget, parent, false)
        val listener = View.OnClickListener { clickedView ->
            val widget = clickedView.tag as? ICDiscoveringWidget
            widget?.run {
                val link = action
                if (link != null) {
                    DeepLink.handleDeepLink(link, title)
                }
            }
        }
        return UsersViewHolder(view, listener)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        if (holder is TagViewHolder) {
            // Safe casts turn a content type mismatch into null, or into an empty string for text
            // rows, so binding never throws on a cast.
            holder.setupWith(item.content as? ICTag)
        } else if (holder is TextViewHolder) {
            holder.setupWith(item.content as? String ?: "")
        } else if (holder is DetailsViewHolder) {
            val content = item.content as? List<*>
            val address = content?.get(0) as? ICAddress
            val location = content?.get(1) as? ICLocation
            holder.setupWith(address, location)
        } else if (holder is UsersViewHolder) {
            holder.setupWith(item.content as? ICSpotDetailsWidget)
        } else if (holder is CommentsViewHolder) {
            val content = item.content as? ICSpotCommentsData
            val comments = content?.comments
            // If the comments cannot be read, the holder is not bound and keeps whatever it showed
            // before.
            if (comments != null) {
                holder.setupWith(comments)
            }
        }
    }

}
