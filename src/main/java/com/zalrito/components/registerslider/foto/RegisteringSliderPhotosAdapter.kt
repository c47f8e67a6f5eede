/*
 * Supplies a RecyclerView with one tile per photo followed by one trailing add tile at position
 * mPhotos.size. The view type picks the layout and the holder class. Photo tiles show photoBig
 * when present, otherwise photo. A tile gets a red border when its path matches selectedPhoto
 * after "thumb" is rewritten to "main". Both holder types store their bound position in the root
 * view's tag and pass it to the shared listener on click, so the listener tells the add tile apart
 * only by position equal to the photo count.
 */
package com.zalrito.components.registerslider.foto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nostra13.universalimageloader.core.ImageLoader
import com.zalrito.R
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.utils.UiUtils2
import com.zalrito.view.RoundedImageView

class RegisteringSliderPhotosAdapter(private val mPhotos: List<ICPhoto>, private val listener: SliderPhotoAdapterListener, private val upload: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_PHOTO = 1
    /**
     * Add tile is type 0 and photo tiles are type 1; onCreateViewHolder branches only on TYPE_ADD.
     */
    private var TYPE_ADD = 0
    var selectedPhoto: String? = null
        set(value) {
            field = value
            // Rebinds every tile so the old border clears and the new one is drawn; null matches
            // no tile.
            notifyDataSetChanged()
        }

    override fun getItemViewType(position: Int): Int
    {
        // Example: with 3 photos, positions 0 to 2 are photos and 3 is the add tile.
        return if (position == mPhotos.size)
        {
            TYPE_ADD
        }
        else
        {
            TYPE_PHOTO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return if (viewType == TYPE_ADD)
        {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_registration_photo_add, parent, false)
            AddPhotoViewHolder(view, listener)
        }
        else
        {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_registration_photo, parent, false)
            PhotoViewHolder(view, listener)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if (holder is PhotoViewHolder)
        {
            val photoBig = mPhotos[position].photoBig

            // The selected photo path is compared in its "main" form rather than "thumb"
            if (photoBig != null)
            {
                // replace rewrites every occurrence of "thumb" in the string, not only one path
                // segment.
                holder.bind(position, photoBig, selectedPhoto?.replace("thumb", "main") == photoBig)
            }
            else
            {
                val photo = mPhotos[position].photo
                holder.bind(position, photo, selectedPhoto?.replace("thumb", "main") == mPhotos[position].photo)
            }
        }
        else if (holder is AddPhotoViewHolder)
        {
            // A null upload leaves the add tile's text empty.
            holder.bind(position, upload)
        }
    }

    override fun getItemCount(): Int
    {
        // The extra slot is the add tile, so an empty list still shows one tile at position 0.
        return mPhotos.size + 1
    }

    override fun getItemId(position: Int): Long
    {
        return if (position == mPhotos.size)
        {
            // The add tile has no photo behind it, so it reports a fixed id.
            0
        }
        else mPhotos[position].id
    }

    class PhotoViewHolder(itemView: View, val listener: SliderPhotoAdapterListener) : RecyclerView.ViewHolder(itemView)
    {
        internal var rootGroup: ViewGroup
        var imageView: RoundedImageView

        init
        {
            rootGroup = itemView.findViewById(R.id.vg_root)
            rootGroup.isClickable = true

            imageView = itemView.findViewById(R.id.iv_profile_photo)

            // The listener is attached once but reads the position from the tag at click time,
            // because a recycled holder is rebound to other positions.
            rootGroup.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(view: View)
                {
                    val tag = view.tag
                    // Ignores clicks that arrive before bind has set an Int tag.
                    if (tag is Int)
                    {
                        listener.onItemClick(tag)
                    }
                }
            })
        }

        fun bind(position: Int, path: String, selected: Boolean)
        {
            rootGroup.tag = position
            // Clears the recycled image so the previous photo is not shown while the new one
            // loads.
            imageView.setImageDrawable(null)
            if (selected)
            {
                imageView.setBorderColor(imageView.context.resources.getColor(R.color.paleRed))
                // The width is given in dp and converted to pixels for the view.
                imageView.setBorderWidth(UiUtils2.dpToPx(imageView.context, 4f))
            }
            else
            {
                // Resets both values so a recycled, previously selected tile loses its border.
                imageView.setBorderColor(0)
                imageView.setBorderWidth(0f)
            }
            ImageLoader.getInstance().displayImage(path, imageView)
        }
    }

    class AddPhotoViewHolder(itemView: View, val listener: SliderPhotoAdapterListener) : RecyclerView.ViewHolder(itemView)
    {
        internal var rootGroup: ViewGroup
        var textView: TextView

        init
        {
            rootGroup = itemView.findViewById(R.id.vg_root)
            rootGroup.isClickable = true

            textView = itemView.findViewById(R.id.tv_profile_photo_add)

            rootGroup.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(view: View)
                {
                    val tag = view.tag
                    if (tag is Int)
                    {
                        listener.onItemClick(tag)
                    }
                }
            })
        }

        fun bind(position: Int, text: String?)
        {
            // Gives the same tag protocol as photo tiles, so clicks report this tile's position.
            rootGroup.tag = position
            textView.text = text
        }
    }
}
