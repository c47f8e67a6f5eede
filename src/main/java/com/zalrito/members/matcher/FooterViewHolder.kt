/*
 * Binds the profile footer: the edit button gets its click listener once at construction, and each
 * bind sets its label and shows it only when the member's id matches the session user's id.
 */
package com.zalrito.members.matcher

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.storage.ICSessionStorage

class FooterViewHolder(view: View, listener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    private val editProfile: TextView = view.findViewById(R.id.bt_edit)

    init {
        //set the click listener
        editProfile.setOnClickListener(listener)
    }

    fun setupWith(member: ICMember?, editLabel: String?) {
        editProfile.text = editLabel

        //show the edit button only on the current user's own profile
        if (ICSessionStorage.getInstance().session?.user?.id == member?.id) {
            editProfile.visibility = View.VISIBLE
        } else {
            editProfile.visibility = View.GONE
        }
    }
}
