/*
 * Shows a fixed list of lifestyle items as title rows. Every row shares one click listener and
 * carries its item in the view tag, so the listener can tell which item was tapped. The
 * adapter-wide hasSelection flag makes every row either enabled with a trailing add icon, or
 * disabled with no icon.
 */
package com.zalrito.components.editor.lifestyles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.models.lifestyles.ICLifestyleItem

class EditProfileLifestylesAdapter(
    private val items: List<ICLifestyleItem>,
    private val hasSelection: Boolean,
    private val itemClickListener: View.OnClickListener?
) : RecyclerView.Adapter<EditProfileLifestylesAdapter.EditProfilesLifestylesItemViewHolder>() {

    inner class EditProfilesLifestylesItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.tv_title)

        init {
            // The same listener goes on every row and gets no position, so it has to read the item
            // from itemView.tag, which bind sets.
            itemView.setOnClickListener(itemClickListener)
        }

        fun bind(item: ICLifestyleItem) {
            // The tag is rewritten on every bind because holders are recycled; otherwise a click
            // would report the item this row showed before.
            itemView.tag = item
            title.text = item.title
            title.isEnabled = hasSelection

            if (hasSelection) {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_lifestyle, 0)
            } else {
                // Zeros remove any compound drawable. Since hasSelection is fixed for the adapter,
                // every row gets the same look.
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // Resets the selected state so a recycled row never starts out selected.
            title.isSelected = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditProfilesLifestylesItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.li_edit_profile_lifestyles_item, parent, false)
        return EditProfilesLifestylesItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: EditProfilesLifestylesItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

}
