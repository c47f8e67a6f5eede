package com.zalrito.members.matcher

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.ImageLoader
import com.zalrito.R
import com.zalrito.shared.pojo.ICOpener
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.view.WaveView

/**
 * Holds the first photo cell. Its height is fixed once here from the height argument, so every
 * bind reuses that size.
 */
class FirstPhotoViewHolder(view: View, val height: Int, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {

    private val firstPhotoImageView: ImageView = view.findViewById(R.id.iv_first_photo)
    private val likedYouGroup: ViewGroup = view.findViewById(R.id.vg_liked_you)
    private val likedYouTitle: TextView = view.findViewById(R.id.tv_liked_you_title)
    private val likedYouText: TextView = view.findViewById(R.id.tv_liked_you_text)
    private val likedYouWave: WaveView = view.findViewById(R.id.v_liked_you_wave)
    private val likedYouBottom: View = view.findViewById(R.id.v_liked_you_bottom)

    init {
        val layoutParams = itemView.layoutParams
        layoutParams.height = height
        itemView.layoutParams = layoutParams

        //set background color for second wave to navy blue
        likedYouWave.setCustomColor(ContextCompat.getColor(likedYouWave.context, R.color.colorNavy))

        //adjust liked view bottom part to be as tall as the first wave curvature
        val user = ICSessionStorage.getInstance().session.user!!
        // curve[0] is taken as a percentage of screen width: 10 on a 1080 px wide screen gives 108
        // px. This needs a session user with at least one curve value; the !! throws when there is
        // no user.
        val bottomHeight = ((user.curve[0] * likedYouWave.context.resources.displayMetrics.widthPixels) / 100f).toInt()
        val bottomLayoutParams = likedYouBottom.layoutParams
        bottomLayoutParams.height = bottomHeight + likedYouWave.context.resources.getDimensionPixelSize(R.dimen.general_margin) // plus the general margin
        likedYouBottom.layoutParams = bottomLayoutParams

        //add a click listener for the first photo
        firstPhotoImageView.setOnClickListener(clickListener)
    }

    fun setupWith(photo: String, opener: ICOpener?) {

        //set the photo url as the imageview tag
        firstPhotoImageView.tag = photo

        //reset the imageview and load the image
        firstPhotoImageView.setImageResource(0)
        ImageLoader.getInstance().displayImage(photo, firstPhotoImageView)

        //configure the liked you view
        if (opener != null) {

            //show the group
            likedYouGroup.visibility = View.VISIBLE

            //set the text
            if (opener.text == null || opener.text?.isEmpty() == true) {
                likedYouText.visibility = View.GONE
            }
            else {
                likedYouText.text = opener.text
                likedYouText.visibility = View.VISIBLE
            }

            //set the title
            if (opener.title == null || opener.title?.isEmpty() == true) {
                likedYouTitle.visibility = View.GONE
            }
            else {
                likedYouTitle.text = opener.title
                likedYouTitle.visibility = View.VISIBLE
            }
        }

        //hide the group
        else {
            // Without an opener the whole group is hidden, and its title and text keep whatever an
            // earlier bind set.
            likedYouGroup.visibility = View.GONE
        }
    }
}
