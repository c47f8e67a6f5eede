/*
 * Shows a job string in a single text view, and a null job leaves the view empty.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R

class JobViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    private val jobTextView: TextView = view.findViewById(R.id.tv_job)

    fun setupWith(job: String?) {
        this.jobTextView.text = job
    }

}
