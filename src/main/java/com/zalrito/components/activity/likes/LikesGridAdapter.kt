/*
 * Feeds a grid of liked members into a RecyclerView and picks one of three row kinds for each
 * position: an unblur placeholder, a large first card, or a small card. List changes come in
 * through the AdapterWithMembers methods, and each one notifies RecyclerView. The unblur stored by
 * replaceMembers decides whether removeMember drops a row or turns it into a placeholder. Each
 * holder gets a wrapping LikesGridView that removes a member from the list, when it is no longer
 * liked, before passing the event on to the outer view.
 */
package com.zalrito.components.activity.likes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.models.activity.likes.ICUnblur
import com.zalrito.shared.pojo.ICMember

class LikesGridAdapter(
    private val items: MutableList<ICMember>,
    private val view: LikesGridView?,
    private val type: LikesGridType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterWithMembers {

    private var unblur: ICUnblur? = null

    /**
     * The placeholder check runs first, so an unblur row at position 0 is never shown as large,
     * even if its member has isLargeGrid set.
     */
    override fun getItemViewType(position: Int): Int {
        if ("unblur" == items[position].comment)
            return TypePlaceholder
        if (position == 0 && items[position].isLargeGrid)
            return TypeLarge
        return TypeSmall
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TypePlaceholder -> {
                val viewBlur = LayoutInflater.from(parent.context).inflate(R.layout.li_likes_grid_placeholder, parent, false)
                return LikesBlurPlaceholderViewHolder(viewBlur, view)
            }
            TypeLarge -> {
                val viewProfile = LayoutInflater.from(parent.context).inflate(R.layout.li_likes_large_grid, parent, false)
                return LikesGridLargeMemberViewHolder(viewProfile, object : LikesGridView{
                    override fun itemClicked(member: ICMember) {
                        view?.itemClicked(member)
                    }

                    override fun itemLiked(member: ICMember) {
                        // The row is dropped only when isLiked is already false at this point, and
                        // the outer view still gets the event after the removal.
                        if (!member.isLiked) removeMember(member.id)
                        view?.itemLiked(member)
                    }

                    override fun itemSkipped(member: ICMember) {
                        view?.itemSkipped(member)
                    }

                    override fun refreshGrid() {}

                })
            }
            else -> {
                val viewProfile = LayoutInflater.from(parent.context).inflate(R.layout.li_likes_grid, parent, false)
                return LikesGridMemberViewHolder(viewProfile, type, object : LikesGridView {
                    override fun itemClicked(member: ICMember) {
                        view?.itemClicked(member)
                    }

                    override fun itemLiked(member: ICMember) {
                        if (!member.isLiked) removeMember(member.id)
                        view?.itemLiked(member)
                    }

                    override fun itemSkipped(member: ICMember) {
                        view?.itemSkipped(member)
                    }

                    override fun refreshGrid() {}
                })
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder binds the member at its position, and holders of any other class are left
        // unbound.
        if (holder is LikesGridMemberViewHolder) holder.bind(items[position])
        else if (holder is LikesGridLargeMemberViewHolder) holder.bind(items[position])
        else if (holder is LikesBlurPlaceholderViewHolder) holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    override val members: List<ICMember> get() = items

    override fun clearList() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the list, putting a placeholder first only while the unblur is running
     * (expirationTime > 0). The unblur is stored even when no placeholder is inserted, so
     * removeMember can start it later. If the new list equals the old snapshot, only a leading
     * placeholder row is refreshed; otherwise the whole grid is.
     */
    override fun replaceMembers(newItems: List<ICMember>, unblur: ICUnblur?) {
        val prev = items.toList()
        items.clear()
        if (unblur != null && unblur.expirationTime > 0)
            items.add(unblur.toMember())
        items.addAll(newItems)
        this.unblur = unblur
        if (prev == items) {
            if (items.size > 0 && items[0].comment == "unblur")
                notifyItemChanged(0)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun addMembers(newItems: List<ICMember>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Returns the member that ends up after the removed slot, or null when the id is unknown or
     * the removed row was the last one.
     */
    override fun removeMember(memberId: String): ICMember? {
        // check if the item to be removed exists
        val justRemovedPos = items.indexOfFirst { it.id == memberId }
        if (justRemovedPos < 0) return null

        // get next profile to be the new type of temp placeholder
        val nextMember = if (items.size > justRemovedPos + 1) items[justRemovedPos + 1] else null

        // if unblur exists, hasn't started yet and the next profile is hidden, replace with temp placeholder
        if (unblur != null && nextMember != null && nextMember.isHidden && unblur!!.expirationTime <= 0) {
            unblur!!.expirationTime = unblur!!.unblurDuration
            val unblurHolder = unblur!!.toMember()
            items.removeAt(justRemovedPos)
            items.add(justRemovedPos, unblurHolder)
            notifyItemChanged(justRemovedPos)
            return if (justRemovedPos >= items.size) null else items[justRemovedPos + 1]
        }
        // else just remove the item and return the next profile
        val removedItem = items.removeAt(justRemovedPos)
        notifyItemRemoved(justRemovedPos)
        if (justRemovedPos >= items.size) return null

        // required to have unblur placeholder with same type of removed profile
        // to have same width and be able to propely rerender
        if(null!=nextMember) items[justRemovedPos].swapTypeTo(removedItem)
        return items[justRemovedPos]
    }

    /**
     * True for an empty list or a list of one member.
     */
    override fun isSmallEnoughForBanner(): Boolean = members.size <= 1

    override fun setHasBanner(banner: Boolean) {

    }

    companion object {
        /**
         * These values come from getItemViewType and are also read by LikesGridItemDecorator.
         */
        const val TypePlaceholder = 1
        const val TypeLarge = 2
        const val TypeSmall = 3
    }
}
