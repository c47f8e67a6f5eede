/*
 * Builds one registration slide that collects a set number of photos, with a header, a horizontal
 * photo strip, texts and a submit button. The strip is sized so that the limit's worth of slots
 * fits the screen width. The photos list and the adapter's URL list are kept in step by
 * refreshPhoto and replaceFirstPhoto. After each added photo, checkButton enables the button and
 * clicks it itself once the count reaches the limit, which calls the listener's primary action.
 */
package com.zalrito.components.registerslider

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.profiletab.editor.ActionSheetPopup
import com.zalrito.components.registerslider.morephotos.MorePhotosAdapter
import com.zalrito.components.registerslider.morephotos.MorePhotosViewHolder
import com.zalrito.components.registerslider.photo.PhotoContainerSlide
import com.zalrito.helper.DiscoveringWidgetDecorator
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.pojo.RegisteringStep
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.view.WaveView
import java.io.Serializable
import java.util.HashMap

class RegisteringMorePhotosSlideView constructor(
    context: Context,
    val root: ViewGroup,
    val step: RegisteringStep,
    var photos: ArrayList<ICPhoto>,
    val listener: RegisteringSlideViewListener
) : PhotoContainerSlide {

    /**
     * Inflated with attachToRoot false, so the caller must add itemView to a parent itself.
     */
    val itemView: View = LayoutInflater.from(context).inflate(R.layout.li_registering_more_photos_slide, root, false)
    val headerView: ViewGroup = itemView.findViewById<ViewGroup>(R.id.vg_header)
    val wave: WaveView = itemView.findViewById<WaveView>(R.id.v_wave)
    val title: TextView = itemView.findViewById<TextView>(R.id.tv_title)
    val list: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_photos)
    val listOverlay: View = itemView.findViewById<View>(R.id.v_list_overlay)
    val text: TextView = itemView.findViewById<TextView>(R.id.tv_text)
    val info: TextView = itemView.findViewById<TextView>(R.id.tv_info)
    val button: Button = itemView.findViewById<Button>(R.id.bt_action)
    var adapter: MorePhotosAdapter? = null

    /**
     * setupStep runs checkButton, so when the given photos already meet the limit, onPrimaryAction
     * fires while the view is still being constructed.
     */
    init {
        setupStep()
        validateOldScreens()
    }

    private fun setupStep() {
        title.text = step.slide.title
        text.text = UiUtils.fromHtml(step.slide.text)

        val marginPx = itemView.resources.getDimension(R.dimen.general_double_margin)
        // Example: width 1080 and margin 32 give 1016; with 3 items, itemWidth is (1016 - 64) / 3
        // = 317.33.
        val totalWidth = itemView.resources.displayMetrics.widthPixels.toFloat() - 2 * marginPx
        val numberOfItems = step.slide.limit?.toInt() ?: 3
        val itemWidth = (totalWidth - (numberOfItems - 1) * marginPx) / numberOfItems

        val params = list.layoutParams as RelativeLayout.LayoutParams
        val multiplier = 5f / 4f
        // Strip height is a 5:4 slot plus half a margin, for example 1.25 * 317.33 + 16, which
        // truncates to 412.
        params.height = ((multiplier * itemWidth) + (marginPx / 2)).toInt()
        list.layoutParams = params

        listOverlay.visibility = View.GONE

        // Entries may be null when a photo has no photoBig.
        val photosList = ArrayList<String?>(photos.size)
        photos.forEach {
            photosList.add(it.photoBig)
        }

        val limit = step.slide.limit?.toInt() ?: 3
        // Only a clicked view whose tag is null opens the chooser, and a tagged view does nothing
        // here.
        adapter = MorePhotosAdapter(photosList, limit, itemWidth.toInt(), View.OnClickListener {
            val photoUrl = it.tag
            if (photoUrl == null) showPhotoChooser()
        })

        list.addItemDecoration(DiscoveringWidgetDecorator(marginPx.toInt()))
        list.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter

        // Info is hidden when it is null or empty.
        if (step.slide.info.isNullOrEmpty()) info.visibility = View.GONE else {
            info.text = UiUtils.fromHtml(step.slide.info)
            info.visibility = View.VISIBLE
        }

        // An empty submit label hides the button, but checkButton can still click it.
        if (step.slide.submit.isEmpty()) button.visibility = View.GONE else  button.visibility = View.VISIBLE

        button.text = step.slide.submit
        button.setOnClickListener { listener.onPrimaryAction(step, null) }

        checkButton()
    }

    private fun checkButton() {
        val limit = step.slide.limit?.toInt() ?: 3
        // When limit is null, 3 is used, and the button is enabled once photos.size reaches it.
        val enabled = photos.size >= limit
        button.isEnabled = enabled
        button.alpha = if (enabled) 1f else 0.5f
        // The automatic click means that reaching the limit moves the step forward without a tap
        // from the user.
        if (enabled) {
            button.performClick()
        }
    }

    /**
     * The sheet gets "arg-labels" only when a session with labels exists, and otherwise it opens
     * with no arguments.
     */
    private fun showPhotoChooser() {
        val sheet = ActionSheetPopup()
        val session: ICSession? = ICSessionStorage.getInstance().session
        if (session != null) {
            val labels: HashMap<String, String>? = session.allLabels()
            if (labels != null) {
                val args = Bundle()
                args.putSerializable("arg-labels", labels as Serializable)
                sheet.arguments = args
            }
        }
        // Requires itemView's context to be an AppCompatActivity, or the cast throws.
        sheet.show((itemView.context as AppCompatActivity).supportFragmentManager, sheet.tag)
    }

    private fun validateOldScreens() {
        val metrics = itemView.context.resources.displayMetrics
        // Example: 1080x1920 gives 0.5625, which passes the check, and the header becomes 1920 /
        // 3.4 = 564 px; 1080x2340 gives 0.46, which leaves the layout unchanged.
        val ratio = metrics.widthPixels.toFloat() / metrics.heightPixels.toFloat()

        if (ratio > 0.52) {
            val margin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)

            val p = headerView.layoutParams
            p.height = (metrics.heightPixels / 3.4f).toInt()
            headerView.layoutParams = p

            title.setLineSpacing(0f, 1.1f)
            title.setPadding(margin, margin, margin, margin)

            text.setLineSpacing(0f, 1f)
            text.setPadding(margin, margin, margin, margin)

            info.setPadding(margin, 0, margin, 0)

            val prm = button.layoutParams as ViewGroup.MarginLayoutParams
            prm.bottomMargin = margin
            prm.leftMargin = margin
            prm.rightMargin = margin
            button.layoutParams = prm
        }
    }

    fun startUpload(path: String) {
        listOverlay.visibility = View.VISIBLE

        // Index photos.size is the slot after the last photo, and no preview is drawn when that
        // holder is not currently laid out.
        val holder = list.findViewHolderForAdapterPosition(photos.size)

        if (holder != null && holder is MorePhotosViewHolder) {
            val bitmap = BitmapFactory.decodeFile(path)
            holder.startUploading(bitmap)
        }
    }

    fun endUpload() {
        listOverlay.visibility = View.GONE
    }

    /**
     * Adding photos happens in refreshPhoto, not here.
     */
    fun photoUploaded(p: ICPhoto) {
        //ignore
    }

    fun replaceFirstPhoto(photo: ICPhoto) {
        val l = photo.photoBig ?: photo.photo
        // Both lists get the URL with "/thumb" changed to "/main", and an empty list is left
        // unchanged.
        photos.firstOrNull()?.photoBig = l.replace("/thumb", "/main")
        if ((adapter?.photos?.size ?: 0) > 0) {
            adapter?.photos?.set(0, l.replace("/thumb", "/main"))
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * isCurrent is not used; the path fills both photo fields, and the button check that follows
     * may auto-submit.
     */
    override fun refreshPhoto(path: String, isCurrent: Boolean) {
        print("uploaded")

        val p = ICPhoto()
        p.photo = path
        p.photoBig = path

        photos.add(p)

        adapter?.photos?.add(path)
        adapter?.notifyDataSetChanged()

        checkButton()
    }

}
