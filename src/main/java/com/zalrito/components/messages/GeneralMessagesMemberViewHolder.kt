/*
 * Binds one member entry of a messages list to a swipeable row. The constructor fixes the swipe
 * setup once from the optional right-swipe label. Each call to bind sets the online dot, name,
 * time, badge, background, opacity, message text and photo from the given ICMember. A matched
 * member whose photo is not the inactive image takes an early path: its match text gets a
 * formatted date and the normal message text is skipped. handleDate does that date conversion only
 * for the match path.
 */
package com.zalrito.components.messages

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout
import com.zalrito.R
import com.zalrito.adapter.GeneralMemberViewHolder
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMember
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class GeneralMessagesMemberViewHolder(view: View, rightSwipeAction: String?) :
    GeneralMemberViewHolder(view) {
    /**
     * Localized prefix shown before the text of messages whose direction is not 0.
     */
    val you: String = view.context.getString(R.string.you)
    val swipeLayout: SwipeLayout = view.findViewById(R.id.swipe)
    val rightSwipeButton: TextView = view.findViewById(R.id.tv_remove)
    val root: View = view.findViewById(R.id.vg_root)
    val time: TextView = view.findViewById(R.id.tv_time)
    val badge: TextView = view.findViewById(R.id.tv_badge)
    val message: TextView = view.findViewById(R.id.tv_message)
    val photo: ImageView = view.findViewById(R.id.iv_photo)
    val online: View = view.findViewById(R.id.v_online)

    init {
        name = view.findViewById(R.id.tv_name)
        // A null or blank label turns off right swipe and hides its button; otherwise the label
        // becomes the button text. Left swipe stays off in both cases.
        if (rightSwipeAction.isNullOrBlank()) {
            swipeLayout.isRightSwipeEnabled = false
            rightSwipeButton.makeGone()
        } else {
            swipeLayout.isRightSwipeEnabled = true
            rightSwipeButton.text = rightSwipeAction
            rightSwipeButton.makeVisible()
        }
        swipeLayout.isLeftSwipeEnabled = false
    }

    fun bind(member: ICMember) {
        root.makeVisible()
        // Hidden members cannot be swiped.
        swipeLayout.isSwipeEnabled = !member.isHidden
        swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
        // Both the swipe button and the row carry the bound member as their tag, so code that
        // receives these views can get the member back.
        rightSwipeButton.tag = member
        root.tag = member

        if (member.isOnline) {
            online.visibility = View.VISIBLE
        } else {
            online.visibility = View.GONE
        }

        // name is assigned in init, so the non-null assertion holds for holders built by this
        // class.
        name!!.text = member.name
        setupTrailingIcon(name, member.consumableIcon)
        time.text = member.message_ago
        if (member.badge == null) {
            // Highlighted when (readStatusExists and not isReadStatus) or isNew: an unread member
            // with a read status is highlighted, and so is a new member even when read.
            setupBackground(member.readStatusExists() && !member.isReadStatus || member.isNew, root)
            root.alpha = 1f
            badge.visibility = View.GONE
        } else {
            // When there is a badge, an inactive member gets no highlight and is drawn at half
            // opacity.
            if (member.isInactive) {
                setupBackground(false, root)
                root.alpha = 0.5f
            } else {
                setupBackground(
                    member.readStatusExists() && !member.isReadStatus || member.isNew,
                    root
                )
                root.alpha = 1f
            }
            badge.visibility = View.VISIBLE
            badge.text = member.badge!!.title
            // Members deleted by the other side always get the closed-badge drawable, and the
            // badge color is ignored.
            if (member.wasDeletedByOther()) {
                badge.setBackgroundResource(R.drawable.bg_message_closed_badge)
            } else {
                // If Color.parseColor throws on a null or malformed color string, the catch falls
                // back to the turn-badge drawable. The rounded drawable uses a 40f radius.
                try {
                    val rgb = Color.parseColor(member.badge!!.color)
                    badge.background = UiUtils2.setupRoundedSolidDrawable(
                        badge.context, rgb, 40f
                    )
                } catch (e: Exception) {
                    badge.setBackgroundResource(R.drawable.bg_message_turn_badge)
                }
            }
        }
        //If it's a match and the member isn't inactive
        if (member.showMatched() && !member.photo.contains("images/inactive")) {
            // The %date% placeholder in the match text is replaced by the match time in dd/MM/yyyy
            // form. The return keeps the regular message text below from overwriting it.
            val message_ago = handleDate(member.match!!.time).toString()
            message.text = member.match!!.text.replace("%date%", message_ago)
            photo.setImageResource(R.drawable.im_inactive_member)
            photo.loadImage(member.getPhoto())
            return
        }

        //Show right text
        if (member.wasDeletedByOther()) {
            // A message from a member deleted by the other side is wrapped in italics.
            message.text = UiUtils.fromHtml("<i>" + member.messageText + "</i>")
        } else {
            // Direction 0 shows the text as is. Any other value adds the "you" prefix and shows
            // the text in gray.
            if (member.messageDirection == 0) {
                message.text = UiUtils.fromHtml(member.messageText)
            } else {
                message.text = UiUtils.fromHtml(
                    you + "<font color=\"#8c8c91\">" +
                            member.messageText + "</font>"
                )
            }
        }

        //Show photo
        photo.setImageResource(R.drawable.im_inactive_member)
        // The photo is set and loaded in the same order as on the match path above.
        photo.loadImage(member.getPhoto())
    }

    /**
     * Converts a yyyy-MM-dd'T'HH:mm:ss string into dd/MM/yyyy, using the default locale for both
     * formats.
     */
    private fun handleDate(inputDateString: String): String {
        // Input date format
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        // Parsing the input date string
        val date: Date? = try {
            inputFormat.parse(inputDateString)
        } catch (e: ParseException) {
            // A ParseException is rethrown unchecked, so a malformed match time escapes from bind.
            throw RuntimeException(e)
        }

        // Output date format
        val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // An empty string is returned when parsing yields no date.
        return if (date != null) {
            // Formatting the date
            outputFormat.format(date)
        } else {
            ""
        }
    }
}
