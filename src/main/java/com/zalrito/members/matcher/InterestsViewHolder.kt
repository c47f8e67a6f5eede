/*
 * Binds a horizontal, page-snapping carousel of interests whose surrounding background, wave and
 * indicator take on the colors of the interest in view. Each bind installs a new adapter, attaches
 * the snap helper and indicator, and colors the block from the first interest at once. A scroll
 * listener added at construction recolors it from whichever item the snap helper settles on once
 * scrolling stops. Both paths go through applyColors, which reads the interest's hex color
 * strings.
 */
package com.zalrito.members.matcher

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.adapter.MemberInterestsListAdapter
import com.zalrito.components.fullprofile.OpenQuestionReplyListener
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.view.WaveView

class InterestsViewHolder(view: View, val listener: OpenQuestionReplyListener) : RecyclerView.ViewHolder(view) {

    private val wave: WaveView = view.findViewById(R.id.v_interests_wave)
    private val content: ViewGroup = view.findViewById(R.id.vg_content)
    private val list: RecyclerView = view.findViewById(R.id.rv_interests)
    private val indicator: PageIndicator = view.findViewById(R.id.vp_interests_indicator)
    /**
     * Shared by setupWith, which attaches it, and the scroll listener, which asks it for the
     * snapped view.
     */
    private val snapHelper = PagerSnapHelper()

    init {

        //init list
        list.layoutManager = WrapLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        list.setHasFixedSize(true)

        //add scroll listener
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                //apply the item colors
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    //get the target view and position
                    val targetView = snapHelper.findSnapView(list.layoutManager!!)!!
                    // Adapter position of the snapped item, used to look up its interest.
                    val position = list.layoutManager!!.getPosition(targetView)

                    //get the current interest
                    val adapter = list.adapter as? MemberInterestsListAdapter
                    // If the adapter is missing or of another type, the item is null and the
                    // colors stay as they are.
                    val item = adapter?.getItem(position)

                    //apply the colors
                    if (item != null) {
                        applyColors(item, content, wave, indicator)
                    }
                }
            }
        })
    }

    fun setupWith(interests: List<ICInterest>) {

        //create list adapter
        list.adapter = MemberInterestsListAdapter(interests, listener)

        //enable snap
        snapHelper.attachToRecyclerView(list)
        indicator.attachTo(list)

        //apply the color on start
        if (interests.size > 0) {
            // Needed because the scroll listener only runs after a scroll, so the first interest
            // would otherwise not be colored; an empty list keeps the colors already set.
            applyColors(interests.first(), content, wave, indicator)
        }

        //show or hide page indicator
        if (interests.size > 1) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
    }

    /**
     * The two try blocks are independent, so a malformed background color still lets the text
     * color reach the indicator, and the reverse.
     */
    private fun applyColors(interest: ICInterest, content: ViewGroup, wave: WaveView, indicator: PageIndicator) {
        try {
            // Color.parseColor throws on a string it cannot parse, and the catch then keeps the
            // previous colors.
            val color = Color.parseColor(interest.color)
            content.setBackgroundColor(color)
            wave.setCustomColor(color)
        } catch (e: Exception) {
            //invalid colors are ignored
        }

        try {
            val color = Color.parseColor(interest.textColor)
            // The first argument is the text color at alpha 125 of 255; for example "#FF0000"
            // gives argb(125, 255, 0, 0) and fully opaque red.
            indicator.setColors(Color.argb(125, Color.red(color), Color.green(color), Color.blue(color)), color)
        } catch (e: Exception) {
            //invalid colors are ignored
        }
    }
}
