/*
 * Binds a list of profile widgets, each inflated from one layout into a
 * ProfilePromptWidgetViewHolder that receives the shared callback and the tablet flag.
 */
package com.zalrito.components.editor.profileprompts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.models.profile.widget.ICProfileWidget

class PromptsWidgetsAdapter(private val items: List<ICProfileWidget>, private val actionListener: PromptsWidgetsCallback?, private val isTablet: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun isTablet(): Boolean {
        return isTablet
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_profile_widget_membership, parent, false)
        return ProfilePromptWidgetViewHolder(view, actionListener, isTablet)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Opacity is reset on every bind, so a recycled view is fully opaque whatever alpha it had
        // before.
        holder.itemView.setAlpha(1.0f)
        // A holder of another type still gets the alpha reset but no data.
        if (holder is ProfilePromptWidgetViewHolder) {

            holder.bind(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
