/*
 * Backs a RecyclerView of photo paths for the like popup. With more than one photo it reports a
 * thousand times as many items, and each adapter position is reduced to a real index with rem,
 * both when binding and in getPhotoInfo and getRealPosition. Each view holder loads its photo and
 * lets FullProfileUtils apply the blur overlay for that index.
 */
package com.zalrito.components.likepopup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.fullprofile.FullProfileUtils
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.pojo.ICPhotoBlur

class LikePopupPhotosAdapter(
    private val items: List<String>,
    private val photoBlur: ICPhotoBlur?
) : RecyclerView.Adapter<LikePopupPhotosAdapter.LikePopupPhotoViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = LikePopupPhotoViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.li_like_popup_photo,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: LikePopupPhotoViewHolder, position: Int) {
        // Example: 3 photos give 3000 positions; position 1504 binds photo 1504 rem 3 = 1, and
        // index 1 is also what the blur setup receives.
        holder.bind(items[position.rem(items.size)], photoBlur, position.rem(items.size))
    }

    // Multiple photos are repeated to allow endless scrolling
    override fun getItemCount() = if (realCount <= 1) realCount else items.size * 1000

    /**
     * Number of distinct photos, as opposed to the inflated getItemCount.
     */
    val realCount: Int
        get() = items.size

    /**
     * Maps a scrolled position to its real index and path, e.g. position 5 with 2 photos gives (1,
     * items[1]).
     */
    fun getPhotoInfo(position: Int): Pair<Int, String> {
        val realPosition = getRealPosition(position)
        return Pair(realPosition, items[realPosition])
    }

    fun getRealPosition(fromPosition: Int): Int {
        return fromPosition.rem(items.size)
    }

    class LikePopupPhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val photo: ImageView = itemView.findViewById(R.id.iv_profile_photo)
        private val blurGroup: ViewGroup = itemView.findViewById(R.id.vg_blur)
        private val blurView: View = itemView.findViewById(R.id.blurView)
        private val blurIcon: ImageView = itemView.findViewById(R.id.iv_blur_icon)
        private val blurText: TextView = itemView.findViewById(R.id.iv_blur_text)
        private val blurAction: Button = itemView.findViewById(R.id.bt_blur_action)


        /**
         * The overlay starts hidden until bind runs setupBlur.
         */
        init {
            blurGroup.visibility = View.GONE
        }

        fun bind(path: String?, blur: ICPhotoBlur?, index: Int) {
            // The tag records which path this view holder was last bound to.
            photo.tag = path
            photo.loadImage(path)

            FullProfileUtils.setupBlur(
                blur,
                blurGroup,
                blurIcon,
                blurText,
                blurAction,
                blurView,
                index,
                false
            )

            // Runs after setupBlur so the icon and action button stay hidden whatever it set.
            blurIcon.makeGone()
            blurAction.makeGone()
        }
    }

}
