/*
 * Shows favorite members in a swipeable list. Each bind stores the member and its position as view
 * tags, and the click listeners, set once per holder, read those tags back. A delete reports the
 * member id, removes the member from the shared items list and notifies the adapter, so later rows
 * rebind with shifted positions. The swipe item manager from the base adapter tracks which rows
 * are open and gets the row on every bind.
 */
package com.zalrito.components.favorites

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICMember
import com.zalrito.utils.UiUtils

class FavoritesAdapter(
    val items: ArrayList<ICMember>,
    val deleteClickListener: ((String) -> Unit)?,
    val itemClickListener: ((ICMember) -> Unit)?
) : RecyclerSwipeAdapter<FavoritesAdapter.FavoritesItemViewHolder>() {
    override fun getItemCount() = items.size

    /**
     * Every row uses the same swipe container id, which the swipe item manager looks up in each
     * row.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FavoritesItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.li_favorites_member,
                parent, false
            )
        )

    override fun onBindViewHolder(holder: FavoritesItemViewHolder, position: Int) {
        val member = items[position]
        holder.bind(member, position)
    }

    /**
     * Listeners are attached once in init and read their state from tags set in bind, so they stay
     * correct when a holder is recycled for another row.
     */
    inner class FavoritesItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val swipeLayout: SwipeLayout = view.findViewById(R.id.swipe)
        private val deleteButton: TextView = view.findViewById(R.id.tv_remove)
        private val root: View = view.findViewById(R.id.vg_root)
        private val job: TextView = view.findViewById(R.id.tv_job)
        private val lastOnline: TextView = view.findViewById(R.id.tv_last_online)
        private val name: TextView = view.findViewById(R.id.tv_name)
        private val photo: ImageView = view.findViewById(R.id.iv_photo)
        private val online: View = view.findViewById(R.id.v_online)

        init {
            deleteButton.setText(R.string.remove)

            // handle favorite deletion
            deleteButton.setOnClickListener { v ->
                if (v.tag is Int) {
                    // The tag is the position from the last bind. For example, removing row 2 of 5
                    // leaves 4 items, and the range change below rebinds rows 2 and 3 with their
                    // new positions.
                    val position = v.tag as Int
                    deleteClickListener?.invoke(items[position].id)
                    // Drops this row's layout from the manager before the row goes, so it is no
                    // longer counted as shown.
                    mItemManger.removeShownLayouts(swipeLayout)
                    items.removeAt(position)
                    notifyItemRemoved(position)
                    // Rebinds every row from the removed position onward so their stored position
                    // tags match the shorter list.
                    notifyItemRangeChanged(position, items.size)
                    mItemManger.closeAllItems()
                }
            }

            // handle item click
            root.setOnClickListener { v ->
                if (v.tag is ICMember) {
                    itemClickListener?.invoke(v.tag as ICMember)
                }
            }

            swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        }

        fun bind(entry: ICMember, position: Int) {
            if (entry.isOnline) {
                online.visibility = View.VISIBLE
            } else {
                online.visibility = View.GONE
            }

            deleteButton.tag = position

            root.tag = entry
            name.text = UiUtils.getUserNameAndAge(entry.name, entry.age)
            job.text = entry.jobTitle
            // Rows with no last-online text hide the field instead of showing it empty.
            if (TextUtils.isEmpty(entry.ago)) {
                lastOnline.visibility = View.GONE
            } else {
                lastOnline.visibility = View.VISIBLE
                lastOnline.text = entry.ago
            }

            // Clears the previous member's photo so a recycled row does not show it while the new
            // image loads.
            photo.setImageDrawable(null);
            photo.loadImage(entry.photo)

            // Resolves the theme's selectable background so the row shows the platform's standard
            // touch feedback.
            val outValue = TypedValue()
            root.context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue, true
            )
            root.setBackgroundResource(outValue.resourceId)

            // Lets the swipe item manager restore or close this row's swipe state for its
            // position.
            mItemManger.bindView(itemView, position)
        }
    }
}
