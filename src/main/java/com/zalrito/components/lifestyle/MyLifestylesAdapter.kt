/*
 * Binds lifestyle items to chips, marking answered ones as selected, and turns a tap into a call
 * of itemSelector. Each holder reads its item from the view tag that bind sets, so the listener is
 * set once per holder and still reports the item currently bound.
 */
package com.zalrito.components.lifestyle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.models.lifestyles.ICLifestyleItem

/**
 * The user's own lifestyles as chips. A tap reports (item id, isOpen): isOpen when the item already
 * has an answer, which is then edited; otherwise a new answer is asked.
 */
class MyLifestylesAdapter(
    private var items: ArrayList<ICLifestyleItem>,
    private val itemSelector: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<MyLifestylesAdapter.MyLifestyleViewHolder>() {

    inner class MyLifestyleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.tv_title)

        init {
            itemView.setOnClickListener {
                // A view that has not been bound yet has no tag and ignores the tap.
                val item = it.tag as? ICLifestyleItem ?: return@setOnClickListener
                // A null hasAnswers counts as false, here and for the selected state.
                itemSelector(item.id, item.hasAnswers == true)
            }
        }

        fun bind(item: ICLifestyleItem) {
            itemView.tag = item
            title.text = item.title
            itemView.isSelected = item.hasAnswers == true
        }
    }

    /**
     * Redraws every row, since the old and new lists are not compared.
     */
    fun refresh(items: ArrayList<ICLifestyleItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyLifestyleViewHolder =
        MyLifestyleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_my_lifestyle_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MyLifestyleViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
