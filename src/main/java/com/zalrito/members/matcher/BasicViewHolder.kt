/*
 * Binds a profile's basic attributes and a distance string into a set of text views inside one
 * RecyclerView item. The constructor sizes the views once from the given width and starts every
 * view hidden. setupWith then shows each view only when its matching value is non-blank, so a
 * recycled holder never keeps a value from an earlier bind. Most views take half the usable width,
 * while the industry and university views span all of it.
 */
package com.zalrito.members.matcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICProfile

/**
 * The width is combined with a pixel dimension below, so it is treated as a pixel width for the
 * item's content.
 */
class BasicViewHolder(view: View, val width: Int) : RecyclerView.ViewHolder(view) {
    /**
     * Each view is looked up once per holder, so later binds reuse these references instead of
     * searching the layout again.
     */
    private val cityTextView: TextView = view.findViewById(R.id.tv_city)
    private val distanceTextView: TextView = view.findViewById(R.id.tv_distance)
    private val bodyTextView: TextView = view.findViewById(R.id.tv_body_type)
    private val birthdayTextView: TextView = view.findViewById(R.id.tv_calendar)
    private val heightTextView: TextView = view.findViewById(R.id.tv_height)
    private val nationalityTextView: TextView = view.findViewById(R.id.tv_nationality)
    private val childrenTextView: TextView = view.findViewById(R.id.tv_children)
    private val industryTextView: TextView = view.findViewById(R.id.tv_industry)
    private val smokerTextView: TextView = view.findViewById(R.id.tv_smoker)
    private val friendsTextView: TextView = view.findViewById(R.id.tv_friends)
    private val educationTextView: TextView = view.findViewById(R.id.tv_education)
    private val genderExtraTextView: TextView = view.findViewById(R.id.tv_gender_extra)
    private val universityTextView: TextView = view.findViewById(R.id.tv_university)

    init {
        val context = itemView.context
        // Example: a width of 1080 and a margin of 32 give half-width views of (1080 - 64) / 2 =
        // 508 and full-width views of 1016; integer division drops any odd pixel.
        val generalMargin = context.resources.getDimensionPixelSize(R.dimen.general_margin)
        // This single LayoutParams object is assigned to all eleven half-width views, so a later
        // width change made through any of them applies to all of them.
        val lp: ViewGroup.LayoutParams = cityTextView.layoutParams
        lp.width = (width - (2 * generalMargin)) / 2
        cityTextView.layoutParams = lp
        distanceTextView.layoutParams = lp
        bodyTextView.layoutParams = lp
        birthdayTextView.layoutParams = lp
        heightTextView.layoutParams = lp
        nationalityTextView.layoutParams = lp
        childrenTextView.layoutParams = lp
        smokerTextView.layoutParams = lp
        friendsTextView.layoutParams = lp
        educationTextView.layoutParams = lp
        genderExtraTextView.layoutParams = lp
        // The university view's own params become the full-width params, and the industry view
        // shares the same object.
        val lp2: ViewGroup.LayoutParams = universityTextView.layoutParams
        lp2.width = (width - (2 * generalMargin))
        industryTextView.layoutParams = lp2
        universityTextView.layoutParams = lp2
        // Everything starts hidden so nothing appears before setupWith runs.
        cityTextView.visibility = View.GONE
        distanceTextView.visibility = View.GONE
        bodyTextView.visibility = View.GONE
        birthdayTextView.visibility = View.GONE
        heightTextView.visibility = View.GONE
        nationalityTextView.visibility = View.GONE
        childrenTextView.visibility = View.GONE
        smokerTextView.visibility = View.GONE
        friendsTextView.visibility = View.GONE
        educationTextView.visibility = View.GONE
        genderExtraTextView.visibility = View.GONE
        industryTextView.visibility = View.GONE
        universityTextView.visibility = View.GONE
    }

    /**
     * A null or blank distance hides the distance. A null profile hides the other fields.
     */
    fun setupWith(basic: ICProfile?, distance: String?) {
        // Strings that are empty or hold only whitespace count as missing and hide the view, just
        // like null.
        if (!distance.isNullOrBlank()) {
            distanceTextView.text = distance
            distanceTextView.visibility = View.VISIBLE
        } else {
            distanceTextView.visibility = View.GONE
        }
        // Every branch below sets visibility both ways, because a recycled holder may still show a
        // field from the profile bound before.
        if (basic != null) {
            if (!basic.city.isNullOrBlank()) {
                cityTextView.text = basic.city
                cityTextView.visibility = View.VISIBLE
            } else {
                cityTextView.visibility = View.GONE
            }
            if (!basic.bodyType.isNullOrBlank()) {
                bodyTextView.text = basic.bodyType
                bodyTextView.visibility = View.VISIBLE
            } else {
                bodyTextView.visibility = View.GONE
            }
            // The birthday view shows the calendar value exactly as given, with no date
            // formatting.
            if (!basic.calendar.isNullOrBlank()) {
                birthdayTextView.text = basic.calendar
                birthdayTextView.visibility = View.VISIBLE
            } else {
                birthdayTextView.visibility = View.GONE
            }
            if (!basic.height.isNullOrBlank()) {
                heightTextView.text = basic.height
                heightTextView.visibility = View.VISIBLE
            } else {
                heightTextView.visibility = View.GONE
            }
            if (!basic.nationality.isNullOrBlank()) {
                nationalityTextView.text = basic.nationality
                nationalityTextView.visibility = View.VISIBLE
            } else {
                nationalityTextView.visibility = View.GONE
            }
            if (!basic.children.isNullOrBlank()) {
                childrenTextView.text = basic.children
                childrenTextView.visibility = View.VISIBLE
            } else {
                childrenTextView.visibility = View.GONE
            }
            // Industry uses the shared full-width params, unlike the half-width views around it.
            if (!basic.industry.isNullOrBlank()) {
                industryTextView.text = basic.industry
                industryTextView.visibility = View.VISIBLE
            } else {
                industryTextView.visibility = View.GONE
            }
            if (!basic.smoker.isNullOrBlank()) {
                smokerTextView.text = basic.smoker
                smokerTextView.visibility = View.VISIBLE
            } else {
                smokerTextView.visibility = View.GONE
            }
            if (!basic.friends.isNullOrBlank()) {
                friendsTextView.text = basic.friends
                friendsTextView.visibility = View.VISIBLE
            } else {
                friendsTextView.visibility = View.GONE
            }
            if (!basic.education.isNullOrBlank()) {
                educationTextView.text = basic.education
                educationTextView.visibility = View.VISIBLE
            } else {
                educationTextView.visibility = View.GONE
            }
            if (!basic.genderExtra.isNullOrBlank()) {
                genderExtraTextView.text = basic.genderExtra
                genderExtraTextView.visibility = View.VISIBLE
            } else {
                genderExtraTextView.visibility = View.GONE
            }
            // The university view shows educationName, which is separate from the education field
            // above.
            if (!basic.educationName.isNullOrBlank()) {
                universityTextView.text = basic.educationName
                universityTextView.visibility = View.VISIBLE
            } else {
                universityTextView.visibility = View.GONE
            }
        } else {
            // Distance was handled independently above, so it can still show while every profile
            // field is hidden.
            listOf(cityTextView, bodyTextView, birthdayTextView, heightTextView, nationalityTextView, childrenTextView,
                industryTextView, smokerTextView, friendsTextView, educationTextView, genderExtraTextView,
                universityTextView).forEach { it.visibility = View.GONE }
        }
    }
}
