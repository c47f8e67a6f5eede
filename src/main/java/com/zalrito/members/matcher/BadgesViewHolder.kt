/*
 * Shows or hides two badges, online and new member, each with an icon that pulses in alpha while
 * visible. The holder keeps the running animator for each badge. A rebind cancels it before
 * starting a new one, and hiding the badge cancels it too, so animations do not stack on the same
 * icon.
 */
package com.zalrito.members.matcher

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.fullprofile.ICMemberBadges

class BadgesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val onlineGroup: ViewGroup = view.findViewById(R.id.vg_online)
    private val onlineIcon: View = view.findViewById(R.id.v_online_icon)
    private val onlineTextView: TextView = view.findViewById(R.id.tv_online)

    private val newMemberGroup: ViewGroup = view.findViewById(R.id.vg_new_member)
    private val newMemberIcon: View = view.findViewById(R.id.v_new_member_icon)
    private val newMemberTextView: TextView = view.findViewById(R.id.tv_new_member)

    private var onlineAnimator: ObjectAnimator? = null
    private var newMemberAnimator: ObjectAnimator? = null

    init {
        // Both badges stay hidden until setupWith decides whether to show them.
        onlineGroup.visibility = View.GONE
        newMemberGroup.visibility = View.GONE
    }

    fun setupWith(badges: ICMemberBadges) {
        if (badges.online) {
            onlineTextView.text = badges.onlineText
            onlineGroup.visibility = View.VISIBLE
            onlineIcon.clearAnimation()
            onlineAnimator?.cancel()
            // One pulse goes from 0.13 to 0.85 and back over 1000 ms. With 1000 repeats it runs
            // 1001 cycles, about 17 minutes, and then stops.
            val alpha1 = ObjectAnimator.ofFloat(onlineIcon, "alpha", 0.13f, 0.85f, 0.13f)
            alpha1.duration = 1000
            alpha1.repeatCount = 1000
            alpha1.startDelay = 0
            alpha1.start()
            onlineAnimator = alpha1
        } else {
            onlineAnimator?.cancel()
            onlineAnimator = null
            onlineGroup.visibility = View.GONE
        }

        if (badges.newMember) {
            newMemberTextView.text = badges.newMemberText
            newMemberGroup.visibility = View.VISIBLE
            newMemberIcon.clearAnimation()
            newMemberAnimator?.cancel()
            val alpha2 = ObjectAnimator.ofFloat(newMemberIcon, "alpha", 0.13f, 0.85f, 0.13f)
            alpha2.duration = 1000
            alpha2.repeatCount = 1000
            // Starting half a second after the online pulse keeps the two icons blinking out of
            // step.
            alpha2.startDelay = 500
            alpha2.start()
            newMemberAnimator = alpha2
        } else {
            newMemberAnimator?.cancel()
            newMemberAnimator = null
            newMemberGroup.visibility = View.GONE
        }
    }
}
