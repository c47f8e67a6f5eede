/*
 * Binds the profile footer: both buttons get their listeners once and their labels on every bind,
 * then exactly one is shown, depending on whether the member is the session's user.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.storage.ICSessionStorage

class FooterViewHolder(
    view: View,
    editListener: View.OnClickListener?,
    reportListener: View.OnClickListener?
) : RecyclerView.ViewHolder(view) {

    private val editProfile: TextView = view.findViewById(R.id.bt_edit)
    private val reportProfile: TextView = view.findViewById(R.id.bt_report_footer)

    init {
        editProfile.setOnClickListener(editListener)
        reportProfile.setOnClickListener(reportListener)
    }

    fun setupWith(
        member: ICMember?,
        editLabel: String?,
        reportLabel: String?,
        skip: Boolean,
        liked: Boolean
    ) {
        // Labels go on both buttons even though one is hidden, so whichever one a later bind shows
        // already has its text.
        editProfile.text = editLabel
        reportProfile.text = reportLabel
        // Own profile shows "edit", anyone else's shows "report"
        if (ICSessionStorage.getInstance().session?.user?.id == member?.id) {
            editProfile.makeVisible()
            reportProfile.makeGone()
        } else {
            editProfile.makeGone()
            reportProfile.makeVisible()
        }
    }
}
