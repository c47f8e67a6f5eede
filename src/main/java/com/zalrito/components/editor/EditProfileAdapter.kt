/*
 * Builds and keeps the row list for an editable profile screen. Each row is one ICProfileField,
 * and whichever of its properties is set picks the view type, the layout and the holder that draws
 * it. The constructor lays the rows out once, with the photos row at position 0. Later update
 * methods edit mItems in place and then notify the RecyclerView so the changed rows are redrawn.
 * Photo work stays in row 0: uploads add a loading placeholder that appendPhoto later replaces,
 * deletions respect a minimum count, and choosing a main photo runs face detection before it
 * reorders the photos and hands the new order to the listener.
 */
package com.zalrito.components.editor

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalrito.R
import com.zalrito.adapter.SettingsAdapter
import com.zalrito.callback.ProfileFieldListener
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.BaseAuthActivity
import com.zalrito.components.profiletab.editor.CustomSelectViewHolder
import com.zalrito.components.profiletab.editor.EventsViewHolder
import com.zalrito.components.profiletab.editor.InputViewHolder
import com.zalrito.components.profiletab.editor.InterestsViewHolder
import com.zalrito.components.profiletab.editor.LabelViewHolder
import com.zalrito.components.profiletab.editor.LifestylesViewHolder
import com.zalrito.components.profiletab.editor.PhotosViewHolder
import com.zalrito.components.profiletab.editor.ProfileEditorUtils
import com.zalrito.components.profiletab.editor.ProfilePromptsViewHolder
import com.zalrito.components.profiletab.editor.SectionTitleViewHolder
import com.zalrito.components.profiletab.editor.SelectViewHolder
import com.zalrito.components.profiletab.editor.SpotsViewHolder
import com.zalrito.components.profiletab.editor.TextViewHolder
import com.zalrito.components.profiletab.editor.TripsViewHolder
import com.zalrito.components.profiletab.editor.ViewProfileViewHolder
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.service.event.ShowToastEvent
import com.zalrito.shared.models.editprofile.ICProfilePrompts
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileData
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreen
import com.zalrito.shared.models.translations.EditProfileScreenTranslation
import com.zalrito.shared.pojo.ICEditProfileResponse
import com.zalrito.shared.pojo.ICGroup
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.shared.pojo.ICMemberEvent
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileFieldOption
import com.zalrito.shared.pojo.ICToast
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashMap

/**
 * The constructor arguments are read only while the rows are built. The highlighted list,
 * translations, both listeners, the metrics and the face detection service are kept for creating
 * and binding holders later.
 */
class EditProfileAdapter(
    photos: ICPhotos,
    groups: Map<String, ICGroup>,
    profileFields: List<ICProfileField>,
    interestFields: List<ICInterest>,
    spots: List<ICMemberEvent>?,
    trips: List<ICMemberEvent>?,
    events: List<ICMemberEvent>?,
    private val highlighted: List<String>,
    viewLabel: String?,
    viewAction: String?,
    lifestylesData: ICLifestyleEditProfileData?,
    lifestylesScreen: ICLifestyleEditProfileScreen?,
    private val translations: EditProfileScreenTranslation?,
    internal val mListener: ProfileFieldListener,
    private val mViewListener: View.OnClickListener,
    private val mMetrics: DisplayMetrics,
    internal val faceDetectionService: FaceDetectionService,
    analyzer: AnalyzerTool?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row models in display order, where the index is the adapter position. The photo methods
     * assume row 0 holds the photos, which the constructor ensures by adding that row first.
     */
    internal val mItems = ArrayList<ICProfileField>()
    /**
     * Kept only to pass to the photos holder when it is created.
     */
    private val mAnalyzerTool = analyzer

    /**
     * The row order is fixed: photos, the reordered profile fields, lifestyles, interests, events,
     * trips, spots, the view row, then an empty spacer row. Optional rows are skipped when their
     * data is null or empty, so the positions after the fields shift with the inputs.
     */
    init {
        val itempPhotos = ICProfileField()
        itempPhotos.photos = photos
        mItems.add(itempPhotos)

        // ProfileEditorUtils.reorderFields decides the field order from the groups map, and its
        // rows follow the photos row directly.
        mItems.addAll(ProfileEditorUtils.reorderFields(profileFields, groups))

        // Both parts are needed, and with only one of them no lifestyles row is added.
        if (lifestylesData != null && lifestylesScreen != null) {
            val itemLifestyle = ICProfileField()
            itemLifestyle.name = "lifestyles"
            itemLifestyle.setLifestyles(lifestylesData, lifestylesScreen)
            mItems.add(itemLifestyle)
        }


        if (interestFields.isNotEmpty()) {
            val itemInterests = ICProfileField()
            itemInterests.interestsFields = interestFields
            mItems.add(itemInterests)
        }

        // Each event-like row records the first colour of the row before it. With events starting
        // red and trips starting blue, trips gets previousColor red and spots gets blue. Without
        // trips, spots gets red, and with neither list it gets null.
        var lastColor: String? = null

        if (!events.isNullOrEmpty()) {
            val itemEvents = ICProfileField()
            itemEvents.events = events
            mItems.add(itemEvents)
            lastColor = events[0].color
        }

        if (!trips.isNullOrEmpty()) {
            val itemTrips = ICProfileField()
            itemTrips.previousColor = lastColor
            itemTrips.trips = trips
            mItems.add(itemTrips)
            lastColor = trips[0].color
        }

        if (!spots.isNullOrEmpty()) {
            val itemSpots = ICProfileField()
            itemSpots.spots = spots
            itemSpots.previousColor = lastColor
            mItems.add(itemSpots)
        }

        if (!viewLabel.isNullOrEmpty()) {
            val itemView = ICProfileField()
            itemView.viewLabel = viewLabel
            itemView.setViewAction(viewAction)
            mItems.add(itemView)
        }

        // A field with nothing set falls through every check in getItemViewType and becomes SPACE,
        // which the settings footer holder draws.
        val itemSpace = ICProfileField()
        mItems.add(itemSpace)
    }

    /**
     * Writes the switch as "1" or "0" into the first item of the first section of the first
     * gender_extra row. Any missing level leaves the value unchanged, and this call requests no
     * redraw.
     */
    fun updateShowCustomGender(checked: Boolean) {
        for (field in mItems) {
            if ("gender_extra" != field.name) {
                continue
            }
            val sections = field.sections
            if (sections != null && sections.size > 0 && sections[0] != null && sections[0].items != null && sections[0].items.size > 0)
                sections[0].items[0].value = if (checked) "1" else "0"

            break
        }
    }

    /**
     * Builds the prompts from the response group keyed "prompts" and keeps the profile fields
     * whose names that group lists, in profile order. A null group title becomes an empty string.
     */
    fun updateProfilePrompts(profileResponse: ICEditProfileResponse?) {
        var profilePrompts: ICProfilePrompts? = null

        if (profileResponse?.groups != null) {
            for (key in profileResponse.groups!!.keys) {
                if ("prompts" == key) {
                    val group = profileResponse.groups!![key] ?: continue
                    val fields = ArrayList<ICProfileField>()
                    for (field in profileResponse.profile) {
                        if (group.fields.contains(field.name)) {
                            fields.add(field)
                        }
                    }
                    profilePrompts = ICProfilePrompts(
                        group.title ?: "",
                        group.text,
                        fields.toList()
                    )
                    break
                }
            }
        }


        // Only the first row that carries prompts is touched. It is replaced when new prompts
        // exist and removed otherwise, and then the method returns.
        val promptsSize = mItems.size
        for (i in 0 until promptsSize) {
            if (mItems[i].profilePrompts != null) {
                if (profilePrompts != null) {
                    mItems[i].profilePrompts = profilePrompts
                    notifyItemChanged(i)
                } else {
                    mItems.removeAt(i)
                    notifyItemRemoved(1)
                }
                return
            }
        }

        // When no prompts row exists yet, the new one goes to position 1, right after the photos
        // row, which pushes the fields down by one.
        if (profilePrompts != null) {
            val promptsField = ICProfileField()
            promptsField.profilePrompts = profilePrompts
            mItems.add(1, promptsField)
            notifyItemInserted(1)
        }
    }

    /**
     * Replaces the lists of the existing events, spots and trips rows, or removes a row when its
     * new list is null or empty. It never adds a row the constructor skipped, and after the walk
     * the whole list is redrawn.
     */
    fun update(spots: List<ICMemberEvent>?, trips: List<ICMemberEvent>?, events: List<ICMemberEvent>?) {
        var foundIndex = -1
        var i = 0

        // i advances only when a row is kept. After removeAt, the next row has slid into position
        // i and is checked on the next pass.
        while (i < mItems.size) {
            if (mItems[i].events != null) {
                if (events == null || events.size <= 0) {
                    mItems.removeAt(i)
                } else {
                    mItems[i].events = events
                    if (foundIndex < 0) {
                        foundIndex = i
                    }
                    i++
                }
                continue
            }

            if (mItems[i].spots != null) {
                if (spots == null || spots.size <= 0) {
                    mItems.removeAt(i)
                } else {
                    mItems[i].spots = spots
                    if (foundIndex < 0) {
                        foundIndex = i
                    }
                    i++
                }
                continue
            }

            if (mItems[i].trips != null) {
                if (trips == null || trips.size <= 0) {
                    mItems.removeAt(i)
                } else {
                    mItems[i].trips = trips
                    if (foundIndex < 0) {
                        foundIndex = i
                    }
                    i++
                }
                continue
            }

            i++
        }

        notifyDataSetChanged()
    }

    /**
     * Order matters here, because a row is classed by the first property that is set, so a row
     * with both photos and prompts is drawn as prompts. Fields with none of these properties fall
     * back to their type string, and an unknown type gives SPACE.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mItems[position]

        if (item.profilePrompts != null) return Type.PROFILE_PROMPTS.ordinal
        if (item.lifestylesData != null) return Type.LIFESTYLES.ordinal
        if (item.photos != null) return Type.PHOTOS.ordinal
        if (item.sectionTitle != null) return Type.TITLE.ordinal
        if (item.events != null) return Type.EVENTS.ordinal
        if (item.spots != null) return Type.SPOTS.ordinal
        if (item.trips != null) return Type.TRIPS.ordinal
        if (item.interestsFields != null) return Type.INTERESTS.ordinal
        if (!TextUtils.isEmpty(item.viewLabel)) return Type.VIEW.ordinal

        when (item.type) {
            "select" -> return Type.FIELD_SELECT.ordinal
            "slider" -> return Type.FIELD_SLIDER.ordinal
            "text" -> return Type.FIELD_TEXT.ordinal
            "input" -> return Type.FIELD_INPUT.ordinal
            "label" -> return Type.FIELD_LABEL.ordinal
            "select_custom" -> return Type.FIELD_SELECT_CUSTOM.ordinal
        }

        return Type.SPACE.ordinal
    }

    /**
     * The position is found by matching names. The option id is then written to the given field
     * object and that position is redrawn.
     */
    fun updateSelectField(field: ICProfileField, withOption: ICProfileFieldOption) {
        val count = mItems.size
        for (i in 0 until count) {
            if (field.name == mItems[i].name) {
                field.setValue(withOption.id)
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Uses the same lookup as updateSelectField but stores the option in the field's showTo value.
     * When there is no showTo, nothing is redrawn.
     */
    fun updateShowToSelectField(field: ICProfileField, withOption: ICProfileFieldOption) {
        val count = mItems.size
        for (i in 0 until count) {
            if (field.name == mItems[i].name) {
                if (field.showTo != null) {
                    field.showTo!!.value = withOption.id
                    notifyItemChanged(i)
                }
                break
            }
        }
    }

    /**
     * The enum ordinals from getItemViewType serve as view types. Select and slider share one
     * layout and holder, and the custom select reuses that layout with its own holder. Anything
     * else, SPACE included, gets the settings footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == Type.PROFILE_PROMPTS.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_prompts, parent, false)
            return ProfilePromptsViewHolder(view, mListener)
        }

        if (viewType == Type.LIFESTYLES.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_lifestyles, parent, false)
            return LifestylesViewHolder(view, mListener)
        }

        if (viewType == Type.PHOTOS.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_photos, parent, false)
            return PhotosViewHolder(view, mListener, mAnalyzerTool, faceDetectionService, translations)
        }

        if (viewType == Type.TITLE.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_title, parent, false)
            return SectionTitleViewHolder(view)
        }

        if (viewType == Type.FIELD_LABEL.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_label, parent, false)
            return LabelViewHolder(view)
        }

        if (viewType == Type.FIELD_INPUT.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_input, parent, false)
            return InputViewHolder(view, mListener)
        }

        if (viewType == Type.FIELD_TEXT.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_text, parent, false)
            return TextViewHolder(view, mListener)
        }

        if (viewType == Type.FIELD_SELECT.ordinal || viewType == Type.FIELD_SLIDER.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_select, parent, false)
            return SelectViewHolder(view, mListener)
        }

        if (viewType == Type.FIELD_SELECT_CUSTOM.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_select, parent, false)
            return CustomSelectViewHolder(view)
        }

        if (viewType == Type.INTERESTS.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_interests, parent, false)
            return InterestsViewHolder(view)
        }


        if (viewType == Type.EVENTS.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_events, parent, false)
            return EventsViewHolder(view)
        }

        if (viewType == Type.TRIPS.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_trips, parent, false)
            return TripsViewHolder(view)
        }

        if (viewType == Type.SPOTS.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_spots, parent, false)
            return SpotsViewHolder(view)
        }

        if (viewType == Type.VIEW.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_edit_profile_view, parent, false)
            return ViewProfileViewHolder(view, mViewListener)
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_settings_footer, parent, false)
        return SettingsAdapter.FooterViewHolder(view)
    }

    /**
     * Each holder gets what it needs from its row. The !! on prompts and lifestyles holds because
     * their view types are chosen only when those properties are set. Holders with no branch here,
     * such as the footer, are left as they were created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mItems[position]

        if (holder is ProfilePromptsViewHolder) {
            holder.bind(item.profilePrompts!!, highlighted)
            return
        }

        if (holder is PhotosViewHolder) {
            holder.bind(item)
            return
        }

        if (holder is SectionTitleViewHolder) {
            holder.bind(item)
            return
        }

        if (holder is LabelViewHolder) {
            holder.bind(item)
            return
        }

        if (holder is InputViewHolder) {
            // The boolean marks fields whose name appears in highlighted.
            holder.bind(item, highlighted.contains(item.name))
            return
        }

        if (holder is TextViewHolder) {
            holder.bind(item, highlighted.contains(item.name))
            return
        }

        if (holder is SelectViewHolder) {
            // The select holder also receives the whole row list along with its own row.
            holder.bind(item, mItems, highlighted.contains(item.name))
            return
        }

        if (holder is InterestsViewHolder) {
            holder.bind(item, mListener)
            return
        }

        if (holder is EventsViewHolder) {
            // The card width is the screen width minus the letterbox margin on both sides,
            // truncated to an Int. For example, 1080 px with a 24.5 px margin gives 1031.
            val eventWidth = (mMetrics.widthPixels - 2 * holder.view.resources.getDimension(R.dimen.letterbox_margin)).toInt()
            holder.bind(item, eventWidth)
            return
        }

        if (holder is SpotsViewHolder) {
            val spotWidth = (mMetrics.widthPixels - 2 * holder.view.resources.getDimension(R.dimen.letterbox_margin)).toInt()
            holder.bind(item, spotWidth)
            return
        }

        if (holder is TripsViewHolder) {
            val spotWidth = (mMetrics.widthPixels - 2 * holder.view.resources.getDimension(R.dimen.letterbox_margin)).toInt()
            holder.bind(item, spotWidth)
            return
        }

        // The view row type already requires a non-empty label, so this check agrees with
        // getItemViewType.
        if (holder is ViewProfileViewHolder && !TextUtils.isEmpty(item.viewLabel)) {
            holder.bind(item.viewLabel)
            return
        }

        if (holder is CustomSelectViewHolder) {
            holder.bind(item)
            return
        }

        if (holder is LifestylesViewHolder) {
            holder.bind(item.lifestylesData!!, item.lifestylesScreen!!)
            return
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * Returns mItems itself rather than a copy, so any change a caller makes shows up in the
     * adapter without a notification.
     */
    fun getItems(): List<ICProfileField> {
        return mItems
    }

    /**
     * The lifestyles row is found by its data, wherever fields or prompts placed it. Nothing changes
     * when there is no such row.
     */
    fun updateLifestyles(value: ICLifestyleEditProfileData) {
        val index = mItems.indexOfFirst { it.lifestylesData != null }
        if (index >= 0) {
            val lifestylesScreen = mItems[index].lifestylesScreen
            // The data is replaced only when a screen is kept alongside it, but the row is redrawn
            // either way.
            if (lifestylesScreen != null)
                mItems[index].setLifestyles(value, lifestylesScreen)
            notifyItemChanged(index)
        }
    }

    /**
     * The photos are replaced only when row 0 is the photos row, yet row 0 is redrawn in every
     * case.
     */
    fun updatePhotos(profilePhotos: ICPhotos?) {
        if (mItems.size > 0 && mItems[0].photos != null)
            mItems[0].photos = profilePhotos

        notifyItemChanged(0)
    }

    /**
     * Counts the entries in row 0, loading placeholders included. It returns 0 when there is no
     * photos row or no list.
     */
    fun photosCount(): Int {
        if (mItems.size > 0 && mItems[0].photos != null) {
            if (mItems[0].photos!!.photos != null) {
                return mItems[0].photos!!.photos!!.size
            }
        }
        return 0
    }

    /**
     * Drops the first photo with the same id locally and redraws row 0. Unlike deletePhoto, it
     * ignores the minimum and does not call the listener.
     */
    fun hideReplacedPhoto(photo: ICPhoto?) {
        if (photo == null) {
            return
        }

        var i = 0

        if (mItems.size > 0 && mItems[0].photos != null) {
            if (mItems[0].photos!!.photos != null) {
                while (i < mItems[0].photos!!.photos!!.size) {
                    if (mItems[0].photos!!.photos!![i].id == photo.id) {
                        mItems[0].photos!!.photos!!.removeAt(i)
                        notifyItemChanged(0)
                        break
                    }
                    i++
                }
            }
        }
    }

    /**
     * Returns false only when the list is at or below photosMinLimit, so with a limit of 1 and one
     * photo nothing is removed. A null photo, a missing photos row or an unknown id all return
     * true. On a match, the photo is removed, the listener is asked to delete it by id, and row 0
     * is redrawn.
     */
    fun deletePhoto(photo: ICPhoto?): Boolean {
        if (photo == null) {
            return true
        }

        var i = 0
        var deleted = true

        if (mItems.size > 0 && mItems[0].photos != null) {
            if (mItems[0].photos!!.photos != null) {
                if (mItems[0].photos!!.photos!!.size > mItems[0].photos!!.photosMinLimit) {
                    while (i < mItems[0].photos!!.photos!!.size) {
                        if (mItems[0].photos!!.photos!![i].id == photo.id) {
                            mItems[0].photos!!.photos!!.removeAt(i)
                            mListener.deletePhoto(photo.id)
                            notifyItemChanged(0)
                            break
                        }
                        i++
                    }
                } else {
                    deleted = false
                }
            }
        }

        return deleted
    }

    /**
     * Finds the photo by id and hands it to checkAndSwap, and does nothing if the photo is null or
     * not listed. The index found is passed on, but the swap looks the photo up again.
     */
    @Synchronized
    fun setAsMain(context: Context, photo: ICPhoto?) {
        if (photo == null) {
            return
        }

        var y = 0

        if (mItems.size > 0 && mItems[0].photos != null) {
            if (mItems[0].photos!!.photos != null) {
                while (y < mItems[0].photos!!.photos!!.size) {
                    if (mItems[0].photos!!.photos!![y].id == photo.id) {
                        checkAndSwap(context, y, photo)
                        break
                    }
                    y++
                }
            }
        }
    }

    @Synchronized
    private fun checkAndSwap(context: Context, index: Int, photo: ICPhoto) {
        // Loads the photo as a bitmap. The face count and the reorder run in the load callback, so
        // the list may have changed since setAsMain found the photo.
        Glide.with(context)
            .asBitmap()
            .load(photo.photo)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // Detection runs only when the context is an Activity that is not finishing;
                    // otherwise the loaded bitmap is ignored.
                    if (context is Activity && !context.isFinishing)
                        faceDetectionService.findFaces(bitmap) { faces, _ ->
                            when {
                                // When no face is found, an error toast is posted on the EventBus,
                                // with its text taken from the photos row label
                                // "main-photo-face-check-error".
                                faces == 0 -> {
                                    val toasts = ArrayList<ICToast>()
                                    val toast = ICToast()
                                    toast.type = "error"
                                    toast.text = mItems[0].photos!!.labels!!["main-photo-face-check-error"]
                                    toasts.add(toast)
                                    EventBus.getDefault().post(ShowToastEvent(toasts))
                                }
                                // When more than one face is found, a similar toast is posted
                                // using the group-check label instead.
                                faces > 1 -> {
                                    val toasts = ArrayList<ICToast>()
                                    val toast = ICToast()
                                    toast.type = "error"
                                    toast.text = mItems[0].photos!!.labels!!["main-photo-group-check-error"]
                                    toasts.add(toast)
                                    EventBus.getDefault().post(ShowToastEvent(toasts))
                                }
                                else -> {
                                    // Only a photo with exactly one detected face is moved. It is
                                    // looked up again by id once the faces are counted and
                                    // reinserted at the front, so [a, b, c] with c at index 2
                                    // becomes [c, a, b]. Nothing moves if it is no longer listed.
                                    val current = mItems[0].photos!!.photos!!.indexOfFirst { it.id == photo.id }
                                    if (current < 0) return@findFaces
                                    mItems[0].photos!!.photos!!.removeAt(current)
                                    mItems[0].photos!!.photos!!.add(0, photo)
                                    notifyItemChanged(0)

                                    // The form keys follow the new order, so for [c, a, b] the map
                                    // holds photos[1] = id of c, photos[2] = id of a and photos[3]
                                    // = id of b, each as a text part.
                                    val data = HashMap<String, RequestBody>()
                                    val mobileSize = mItems[0].photos!!.photos!!.size

                                    // The server expects photo positions starting at 1
                                    for (i in 0 until mobileSize) {
                                        data["photos[" + (i + 1) + "]"] = BaseAuthActivity.createPartFromString(
                                            mItems[0].photos!!.photos!![i].id.toString()
                                        )
                                    }

                                    // The whole order goes to the listener in a single call.
                                    mListener.reorderPhotos(data)
                                }
                            }
                        }
                }

                // Nothing is held after the bitmap is delivered, so there is nothing to release
                // here.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Appends a loading placeholder that shows the drawable at the end of row 0, and appendPhoto
     * later takes its place. A null drawable or a missing photos row adds nothing.
     */
    fun startUploadPhoto(d: Drawable?) {
        if (d != null) {
            if (mItems.isNotEmpty() && mItems[0].photos != null) {
                if (mItems[0].photos!!.photos != null) {
                    val updatedPhotos = ICPhoto()
                    updatedPhotos.isLoading = true
                    updatedPhotos.preview = d
                    mItems[0].photos!!.photos!!.add(updatedPhotos)
                    notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Works on a copy of the list. It finds the first entry that is loading or has a preview, puts
     * the server photo at that index, then stores the copy back. If no such entry exists, the list
     * is stored unchanged and the response is not added. The !! throws when row 0 has no photos or
     * no list.
     */
    @Synchronized
    fun appendPhoto(photoResponse: ICPhoto) {
        if (mItems.isNotEmpty()) {
            val field = mItems[0]
            var updatePosition = -1

            val photosData = field.photos!!
            val uploadingData = photosData.photos!!.toMutableList()
            val newSize = uploadingData.size
            // Both checks stop at the first match. So with [x, loading, loading], where x is
            // neither loading nor previewed, position 1 is replaced.
            for (i in 0 until newSize) {
                if (uploadingData.size > i) {
                    if (uploadingData[i].isLoading) {
                        updatePosition = i
                        break
                    }
                }

                if (uploadingData.size > i) {
                    if (uploadingData[i].preview != null) {
                        updatePosition = i
                        break
                    }
                }
            }

            // Replace the first placeholder that is still uploading
            if (updatePosition >= 0) {
                uploadingData.removeAt(updatePosition)
                uploadingData.add(updatePosition, photoResponse)
            }

            photosData.photos = uploadingData
            field.photos = photosData
            mItems[0] = field

            notifyDataSetChanged()
        }
    }

    /**
     * Sets the error on the first field with this name and redraws that row. Input fields also
     * show the error as a toast.
     */
    fun updateField(name: String, error: String?) {
        val count = mItems.size
        for (i in 0 until count) {
            val field = mItems[i]
            if (name == field.name) {
                field.setError(error)
                notifyItemChanged(i)

                if ("input" == field.type) {
                    val toasts = ArrayList<ICToast>(1)
                    toasts.add(ICToast("error", error))
                    EventBus.getDefault().post(ShowToastEvent(toasts))
                }
                break
            }
        }
    }

    /**
     * The ordinals are the view type numbers, so getItemViewType and onCreateViewHolder both
     * depend on this one enum. SPACE is what any unmatched row becomes.
     */
    enum class Type {
        PHOTOS,
        LIFESTYLES,
        PROFILE_PROMPTS,
        TITLE,
        FIELD_LABEL,
        FIELD_INPUT,
        FIELD_TEXT, FIELD_SELECT, FIELD_SELECT_CUSTOM, FIELD_SLIDER, INTERESTS, EVENTS, TRIPS, SPOTS, VIEW, SPACE
    }
}
