/*
 * Builds a member profile as a RecyclerView list of typed rows and binds each row to its own view
 * holder. setupWith turns a member and an optional full response into an ordered list of
 * FullProfileItem: a photo gallery, name, age and job, city, star sign and badges, then, when the
 * full response belongs to the same member, prompts, messages, interests, groups, spots, trips,
 * events and location, with the remaining photos placed between them, and a footer last. Each
 * item's Type ordinal is its view type, so onCreateViewHolder picks the holder class and
 * onBindViewHolder casts the item's payload to what that holder expects. The reply flags and
 * totalPhotos are set in setupWith and read later while binding and while placing photos. The
 * constructor's listeners are handed unchanged to the holders that take them.
 */
package com.zalrito.components.fullprofile

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalrito.R
import com.zalrito.components.member.AboutViewHolder
import com.zalrito.components.member.BadgesViewHolder
import com.zalrito.components.member.CityViewHolder
import com.zalrito.components.member.EventsViewHolder
import com.zalrito.components.member.FirstPhotoViewHolder
import com.zalrito.components.member.FooterViewHolder
import com.zalrito.components.member.InterestViewHolder
import com.zalrito.components.member.InvitedViewHolder
import com.zalrito.components.member.JobViewHolder
import com.zalrito.components.member.LocationViewHolder
import com.zalrito.components.member.NameViewHolder
import com.zalrito.components.member.NetworkPillarsViewHolder
import com.zalrito.components.member.PhotoGalleryViewHolder
import com.zalrito.components.member.PhotoViewHolder
import com.zalrito.components.member.PillarsViewHolder
import com.zalrito.components.member.ProfilePromptPrivateViewHolder
import com.zalrito.components.member.RelatedViewHolder
import com.zalrito.components.member.SpotsViewHolder
import com.zalrito.components.member.StarSignViewHolder
import com.zalrito.components.member.TripsViewHolder
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.models.editprofile.ICViewProfilePrompt
import com.zalrito.shared.models.translations.UserProfileTranslation
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.shared.pojo.ICInvited
import com.zalrito.shared.pojo.ICLocation
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICMemberEvent
import com.zalrito.shared.pojo.ICMemberMessage
import com.zalrito.shared.pojo.ICMemberNetwork
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.pojo.ICPhotoBlur
import com.zalrito.shared.pojo.ICStarSign

class FullProfileAdapter(val activity: Activity, private val photoClickListener: View.OnClickListener?, private val moreClickListener: View.OnClickListener?, private val replyListener: OpenQuestionReplyListener?, private val editListener: View.OnClickListener?, private val photoReplyClickListener: View.OnClickListener?, private val messageReplyClickListener: View.OnClickListener?, private val reportListener: View.OnClickListener?, private val starSignListener: (ICStarSign, View) -> Unit, private val sentenceListener: ((sentences: String) -> Unit), private val userProfileTranslation: UserProfileTranslation, private val photoChangeListener: ((position: Int) -> Unit)?, private val blurClickListener: ((event: String) -> Unit)?, private val networkClickListener: ((event: String?) -> Unit)?, private val isTablet: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order. setupWith rebuilds this list and hideHorizontalButtonsAfterLike
     * replaces its last entry; onBindViewHolder reads it by position.
     */
    var items: ArrayList<FullProfileItem> = ArrayList()
    /**
     * Set in setupWith. It is true only when the member has a photo reply and the source is not
     * view-only. PhotoViewHolder reads it during binding.
     */
    private var hasPhotoReply = false
    private var hasMessageReply = false
    /**
     * Unlike the photo and message flags, the prompt and interest flags depend only on the
     * LikeSource.
     */
    private var hasPromptReply = false
    private var hasWhoIsUpForReply = false
    /**
     * Count of photos before any of them are placed. appendPhotoIfPossible and
     * appendRemainingPhotosIfAny subtract the remaining count from it to get a photo's index in
     * the full list.
     */
    private var totalPhotos = 0

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is the ordinal of the row's Type, and onCreateViewHolder maps that ordinal
     * back.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Some types share a layout or a holder class. JOB and CITY use the job layout, and
        // NETWORKS, BASIC, LANGUAGES and LIFESTYLE use the basic layout. Any ordinal not listed,
        // FOOTER included, falls to the footer holder.
        return when (viewType) {
            Type.FIRST.ordinal -> FirstPhotoViewHolder(inflater.inflate(R.layout.li_profile_v2_first_photo, parent, false), photoClickListener)
            Type.FIRST_GALLERY.ordinal -> PhotoGalleryViewHolder(inflater.inflate(R.layout.li_profile_v2_photos, parent, false), photoClickListener, photoChangeListener, sentenceListener, blurClickListener)
            Type.NAME.ordinal -> NameViewHolder(inflater.inflate(R.layout.li_profile_v2_name, parent, false), moreClickListener)
            Type.JOB.ordinal -> JobViewHolder(inflater.inflate(R.layout.li_profile_v2_job, parent, false))
            Type.CITY.ordinal -> CityViewHolder(inflater.inflate(R.layout.li_profile_v2_job, parent, false))
            Type.NETWORKS.ordinal -> NetworkPillarsViewHolder(inflater.inflate(R.layout.li_profile_v2_basic, parent, false), networkClickListener)
            // The click handler reads the clicked view's tag as an ICStarSign, so
            // StarSignViewHolder must put one there before starSignListener can get its argument.
            Type.STAR_SIGN.ordinal -> StarSignViewHolder(inflater.inflate(R.layout.li_profile_star_sign, parent, false), userProfileTranslation.starSign, View.OnClickListener { starSignListener(it.tag as ICStarSign, it) })
            Type.BADGES.ordinal -> BadgesViewHolder(inflater.inflate(R.layout.li_profile_v2_badges, parent, false))
            Type.BASIC.ordinal -> PillarsViewHolder(inflater.inflate(R.layout.li_profile_v2_basic, parent, false))
            Type.LANGUAGES.ordinal -> PillarsViewHolder(inflater.inflate(R.layout.li_profile_v2_basic, parent, false))
            Type.LIFESTYLE.ordinal -> PillarsViewHolder(inflater.inflate(R.layout.li_profile_v2_basic, parent, false))
            Type.PHOTO.ordinal -> PhotoViewHolder(inflater.inflate(R.layout.li_profile_v2_photo, parent, false), photoClickListener, photoReplyClickListener)
            Type.ABOUT.ordinal -> AboutViewHolder(inflater.inflate(R.layout.li_profile_v2_about, parent, false), messageReplyClickListener)
            Type.PROFILE_PROMPT.ordinal -> ProfilePromptPrivateViewHolder(inflater.inflate(R.layout.li_profile_v2_profile_prompt, parent, false), replyListener)
            Type.INTEREST.ordinal -> InterestViewHolder(inflater.inflate(R.layout.li_profile_v2_interests, parent, false), replyListener)
            Type.RELATED.ordinal -> RelatedViewHolder(inflater.inflate(R.layout.li_profile_v2_related, parent, false))
            Type.EVENTS.ordinal -> EventsViewHolder(inflater.inflate(R.layout.li_profile_v2_events, parent, false))
            Type.TRIPS.ordinal -> TripsViewHolder(inflater.inflate(R.layout.li_profile_v2_trips, parent, false), isTablet)
            Type.SPOTS.ordinal -> SpotsViewHolder(inflater.inflate(R.layout.li_profile_v2_spots, parent, false), isTablet)
            Type.INVITED.ordinal -> InvitedViewHolder(inflater.inflate(R.layout.li_profile_v2_invited, parent, false))
            Type.LOCATION.ordinal -> LocationViewHolder(inflater.inflate(R.layout.li_profile_v2_map, parent, false))
            else -> return FooterViewHolder(inflater.inflate(R.layout.li_profile_v2_footer, parent, false), editListener, reportListener)
        }
    }

    /**
     * Each branch checks both the holder class and the row's type before it casts the payload. A
     * row that matches no branch leaves its holder as it was. The footer branch checks only the
     * holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is FirstPhotoViewHolder && items[position].type == Type.FIRST -> holder.setupWith(items[position].item as String, null)
            // The gallery also gets its own position, along with the blur data and the header
            // sentences stored on the item.
            holder is PhotoGalleryViewHolder && items[position].type == Type.FIRST_GALLERY -> holder.setupWith(items[position].item as List<String>, items[position].photoBlur, items[position].sentences, position)
            holder is PhotoViewHolder && items[position].type == Type.PHOTO -> holder.setupWith(items[position].item as String, hasPhotoReply, items[position].photoBlur, items[position].photoIndex)
            // A NAME payload is an ICMemberName, whose name, verified flag and tooltip go to the
            // holder separately.
            holder is NameViewHolder && items[position].type == Type.NAME -> (items[position].item as ICMemberName).also { holder.setupWith(it.name, it.verified, it.verifiedTooltip) }
            holder is JobViewHolder && items[position].type == Type.JOB -> holder.setupWith(items[position].item as String)
            holder is BadgesViewHolder && items[position].type == Type.BADGES -> holder.setupWith(items[position].item as ICMemberBadges)
            holder is NetworkPillarsViewHolder && items[position].type == Type.NETWORKS -> holder.setupWith(items[position].item as List<ICMemberNetwork>)
            // When a group is null the holder is not set up at all. The same holds for LANGUAGES
            // and LIFESTYLE below.
            holder is PillarsViewHolder && items[position].type == Type.BASIC -> (items[position].item as ICMemberBasic).group?.let { group -> holder.setupWith(group) }
            holder is PillarsViewHolder && items[position].type == Type.LANGUAGES -> (items[position].item as ICMemberBasic).group?.let { group -> holder.setupWith(group) }
            holder is PillarsViewHolder && items[position].type == Type.LIFESTYLE -> (items[position].item as ICMemberBasic).group?.let { group -> holder.setupWith(group) }
            holder is AboutViewHolder && items[position].type == Type.ABOUT -> holder.setupWith(items[position].item as ICMemberMessage, hasMessageReply)
            holder is ProfilePromptPrivateViewHolder && items[position].type == Type.PROFILE_PROMPT -> holder.setupWith(items[position].item as ICViewProfilePrompt, hasPromptReply)
            // The third argument is the negation of isConsecutiveItemWithPicture for this row.
            holder is InterestViewHolder && items[position].type == Type.INTEREST -> holder.setupWith(items[position].item as ICInterest, hasWhoIsUpForReply, !isConsecutiveItemWithPicture(position))
            holder is RelatedViewHolder && items[position].type == Type.RELATED -> holder.setupWith(items[position].item as ICInvited)
            holder is EventsViewHolder && items[position].type == Type.EVENTS -> holder.setupWith(items[position].item as List<ICMemberEvent>)
            holder is SpotsViewHolder && items[position].type == Type.SPOTS -> holder.setupWith(items[position].item as List<ICMemberEvent>)
            holder is TripsViewHolder && items[position].type == Type.TRIPS -> holder.setupWith(items[position].item as List<ICMemberEvent>)
            holder is InvitedViewHolder && items[position].type == Type.INVITED -> holder.setupWith(items[position].item as ICInvited)
            holder is LocationViewHolder && items[position].type == Type.LOCATION -> holder.setupWith(items[position].item as ICLocation)
            holder is CityViewHolder && items[position].type == Type.CITY -> holder.setupWith(items[position].item as String)
            holder is StarSignViewHolder && items[position].type == Type.STAR_SIGN -> holder.bind(items[position].item as ICStarSign)
            holder is FooterViewHolder -> {
                // footer data: member, edit label, report label, report flag, buttons flag
                val footerProps = items[position].item as? Array<Any?>
                val member = footerProps?.get(0) as? ICMember
                val editLabel = footerProps?.get(1) as? String
                val reportLabel = (footerProps?.get(2) as? String) ?: "Hide & Report"
                // Slot 3 is computed in setupWith from the source and the like state.
                // hideHorizontalButtonsAfterLike sets it to false later.
                val hasReport = ((footerProps?.get(3) as? Boolean) ?: true)
                // setupWith fills slot 4 with fullMember.isLike.
                val hasButtons = ((footerProps?.get(4) as? Boolean) ?: true)

                holder.setupWith(member, editLabel, reportLabel, hasReport, hasButtons)
            }
        }
    }

    /**
     * Decides from the view types of this row and of the row before it. && binds tighter than ||,
     * so three cases give true: the previous row is an interest and the position is past 0, a
     * prompt row is followed by an interest row, or the current row is itself a prompt.
     */
    private fun isConsecutiveItemWithPicture(position: Int): Boolean {
        return position > 0 && getItemViewType(position - 1) == Type.INTEREST.ordinal ||
                getItemViewType(position - 1) == Type.PROFILE_PROMPT.ordinal &&
                getItemViewType(position) == Type.INTEREST.ordinal ||
                getItemViewType(position) == Type.PROFILE_PROMPT.ordinal
    }

    /**
     * Rebuilds the whole list from scratch and finishes with notifyDataSetChanged on every path.
     * Rows are added in a fixed order. The first photos are placed by early return paths, and the
     * rest are spread between sections by appendPhotoIfPossible, which places one photo each time
     * it is called.
     */
    fun setupWith(context: Context?, member: ICMember, fullMemberResponse: ICMemberResponse?,
                  afterRewind: Boolean, source: LikeSource) {
        // photos shown before the refresh, as full-size urls
        val first = if (this.items.isNotEmpty()) (items[0].item as? List<String>)
                ?.map { it.replace("/thumb/", "/main/") } ?: listOf() else listOf()
        this.items.clear()
        // A view-only source turns off all four kinds of reply.
        hasPhotoReply = member.photoReply != null && !source.isViewOnly()
        hasMessageReply = member.messageReply != null && !source.isViewOnly()
        hasPromptReply = !source.isViewOnly()
        hasWhoIsUpForReply = !source.isViewOnly()

        // A copy of the interests, so that removing from it does not touch member.interests.
        val interests = member.interests?.toMutableList()
        // The full response is used only when its user id equals the member's id. Otherwise the
        // list stops after the badges row.
        val fullMember: ICMemberResponse? = if (fullMemberResponse?.user?.id == member.id) fullMemberResponse else null
        val photos: ArrayList<String> = ArrayList()
        (member.photos as? ArrayList<String>)?.filter { !it.isNullOrEmpty() }?.let { photos.addAll(it) } ?: run {
            photos.add(member.bigPhoto ?: member.photo ?: "")
        }
        // keep the previously shown first photo in front
        if (first.isNotEmpty()) {
            val photo = first.first()
            val i = photos.indexOfFirst { it == photo }

            if (i > 0) {
                photos.removeAt(i)
                photos.add(0, photo)
            }
        }

        if (photos.size > 0) {
            totalPhotos = photos.size
            // When the only photo is the blank fallback, nothing is added, so the list stays empty
            // even though totalPhotos is 1.
            if (photos.size == 1 && photos[0].isBlank()) {
                notifyDataSetChanged()
                return
            }
            // After a rewind the first photo moves to the end. Example: [a, b, c] becomes [b, c,
            // a].
            if (afterRewind) {
                val i = photos.removeAt(0)
                photos.add(i)
            }

            // The gallery gets every photo as a copy. Only the first is then dropped from the
            // working list, so the rest can also show up later as single PHOTO rows.
            this.items.add(FullProfileItem(type = Type.FIRST_GALLERY, item = photos.toList()).also {
                it.photoBlur = fullMember?.photoBlur
                it.sentences = fullMember?.user?.headerLayers?.sentences
            })
            photos.removeAt(0)
        }

        context?.apply { photos.forEach { Glide.with(context).load(it) } }

        val extra = fullMember?.extra
        this.items.add(FullProfileItem(type = Type.NAME, item = ICMemberName(member.name, member.isVerified,
                member.verifiedTooltip)))
        val persistentInfoItems = ArrayList<String>()
        // Example: age 29 and job "Designer" give "29, Designer". With neither value the JOB row
        // still exists, holding "".
        if (member.age > 0) persistentInfoItems.add(member.age.toString())
        if (!member.jobTitle.isNullOrBlank()) persistentInfoItems.add(member.jobTitle!!)
        this.items.add(FullProfileItem(type = Type.JOB, item = persistentInfoItems.joinToString(", ")))
        member.profile?.let {
            it.city?.let {
                // Example: city "Lyon" and neighbourhood "Croix-Rousse" give "Lyon, Croix-Rousse".
                if (!member.profile?.neighbourhood.isNullOrEmpty()) {
                    this.items.add(FullProfileItem(type = Type.CITY, item = "$it, ${member.profile?.neighbourhood ?: ""}"))
                } else {
                    this.items.add(FullProfileItem(type = Type.CITY, item = it))
                }
            }
        }
        fullMember?.starSign?.let {
            // When header layers are present, the star sign is added as a copy with showStar set
            // to false.
            if (fullMember.user?.headerLayers == null) {
                this.items.add(FullProfileItem(type = Type.STAR_SIGN, item = it))
            } else {
                this.items.add(FullProfileItem(type = Type.STAR_SIGN, item = it.copy(showStar = false)))
            }
        }
        // Online or new members show the raw distance, which may be null. Otherwise a non-empty
        // distance gets the nearby label, for example "Nearby 3 km", and an empty one gives null.
        val distance = if (member.isOnline || member.isNewMember) member.distance
        else if (!member.distance.isNullOrEmpty()) "${extra?.get("nearby") ?: "Nearby"} ${member.distance}" else null
        // Labels come from the extra map when it has them, with English defaults otherwise.
        this.items.add(FullProfileItem(type = Type.BADGES, item = ICMemberBadges(member.isOnline,
                extra?.get("online") ?: "Online", member.isNewMember,
                extra?.get("new-member") ?: "New member", distance)))
        // Without a matching full response only the name, job, city and badges rows are shown.
        // There are no sections, no single photos and no footer.
        if (fullMember == null) {
            notifyDataSetChanged()
            return
        }

        fullMemberResponse?.user?.networks?.apply {
            this@FullProfileAdapter.items.add(FullProfileItem(type = Type.NETWORKS, item = this))
        }

        // Holds the colour of the section above and passes it as previousColor to the next prompt,
        // interest, spots, trips or events row. It is reset to null whenever a photo or message
        // row comes between them.
        var divider: String? = null
        member.prompts?.let { if (it.size > 0) {
            this.items.add(FullProfileItem(type = Type.PROFILE_PROMPT, item = it[0]))
            // Uses the first colour of the first prompt, with a fixed default when it has none.
            divider = it.firstOrNull()?.colors?.firstOrNull() ?: "#00B8E2"
        } }
        member.messages?.firstOrNull { it.type == "about" }?.let {
            this.items.add(FullProfileItem(type = Type.ABOUT, item = it))
            divider = null
        }
        // A group is added only when it has at least one field. The same holds for languages and
        // lifestyle.
        if ((fullMember.groups?.get("basic")?.fields?.size ?: 0) > 0) {
            this.items.add(FullProfileItem(type = Type.BASIC, item = ICMemberBasic(null, fullMember
                    .groups?.get("basic"))))
        }
        if ((fullMember.groups?.get("languages")?.fields?.size ?: 0) > 0) {
            this.items.add(FullProfileItem(type = Type.LANGUAGES, item = ICMemberBasic(null, fullMember
                    .groups?.get("languages"))))
        }

        // removeFirstOrNull shortens a copy of member.interests, so the four interest slots consume
        // the copy and the member's own list stays whole for a later setupWith.
        interests?.removeFirstOrNull()?.let { this.items.add(FullProfileItem(type = Type.INTEREST, item = it, previousColor = divider))
            // An interest row passes a fixed colour to the row that follows it.
            divider = "#0B0B47"
        }
        if ((fullMember.groups?.get("lifestyle")?.fields?.size ?: 0) > 0) {
            this.items.add(FullProfileItem(type = Type.LIFESTYLE, item = ICMemberBasic(null, fullMember
                    .groups?.get("lifestyle"))))
        }
        // A placed photo separates the sections, so no colour is carried past it.
        if (appendPhotoIfPossible(photos, fullMember.photoBlur)) divider = null

        member.prompts?.apply {
            // The second prompt is placed here, the third further down. Each is skipped when the
            // list is too short.
            if (this.size > 1) {
                this@FullProfileAdapter.items.add(FullProfileItem(type = Type.PROFILE_PROMPT, item = this[1], previousColor = divider))
                divider = this.get(1)?.colors?.firstOrNull() ?: "#00B8E2"
                if (appendPhotoIfPossible(photos, fullMember.photoBlur)) divider = null
            }
        }
        member.messages?.firstOrNull { it.type == "time" }?.let {
            this.items.add(FullProfileItem(type = Type.ABOUT, item = it))
            divider = null
        }
        interests?.removeFirstOrNull()?.let { this.items.add(FullProfileItem(type = Type.INTEREST, item = it, previousColor = divider))
            // Later interest slots try to place a photo straight after the interest, and fall back
            // to the fixed colour when no photos are left.
            if (appendPhotoIfPossible(photos, fullMember.photoBlur)) divider = null else divider = "#0B0B47"
        }
        member.spots?.let { spots ->
            this.items.add(FullProfileItem(type = Type.SPOTS, item = spots, previousColor = divider))
            // Spots pass on their first entry's colour, or a default.
            divider = spots.firstOrNull()?.color ?: "#eaf7fa"

            if (appendPhotoIfPossible(photos, fullMember.photoBlur)) divider = null
        }
        member.prompts?.apply {
            if (this.size > 2) {
                this@FullProfileAdapter.items.add(FullProfileItem(type = Type.PROFILE_PROMPT, item = this.get(2), previousColor = divider))
                divider = this.get(2)?.colors?.firstOrNull() ?: "#00B8E2"
                if (appendPhotoIfPossible(photos, fullMember.photoBlur)) divider = null
            }
        }
        member.messages?.firstOrNull { it.type == "cities" }?.let {
            this.items.add(FullProfileItem(type = Type.ABOUT, item = it))
            // Message, related, invited and location rows try to place a photo but do not look at
            // whether one was placed.
            appendPhotoIfPossible(photos, fullMember.photoBlur)
            divider = null
        }
        interests?.removeFirstOrNull()?.let { this.items.add(FullProfileItem(type = Type.INTEREST, item = it, previousColor = divider))
            if (appendPhotoIfPossible(photos, fullMember.photoBlur)) divider = null else divider = "#0B0B47"
        }
        member.messages?.firstOrNull { it.type == "places" }?.let {
            this.items.add(FullProfileItem(type = Type.ABOUT, item = it))
            divider = null
        }
        interests?.removeFirstOrNull()?.let { this.items.add(FullProfileItem(type = Type.INTEREST, item = it, previousColor = divider))
            if (appendPhotoIfPossible(photos, fullMember.photoBlur)) divider = null else divider = "#0B0B47"
        }
        member.trips?.let { trips ->
            this.items.add(FullProfileItem(type = Type.TRIPS, item = trips, previousColor = divider))
            divider = trips.firstOrNull()?.color ?: "#ffc70a"
            if (appendPhotoIfPossible(photos, fullMember.photoBlur)) divider = null
        }
        member.connection?.let {
            this.items.add(FullProfileItem(type = Type.RELATED, item = it))
            appendPhotoIfPossible(photos, fullMember.photoBlur)
            divider = null
        }
        member.events?.let { events ->
            this.items.add(FullProfileItem(type = Type.EVENTS, item = events, previousColor = divider))
            // Events have no default, so an empty list leaves the divider null.
            divider = events.firstOrNull()?.color
            if (appendPhotoIfPossible(photos, fullMember.photoBlur)) divider = null
        }
        member.invited?.let {
            this.items.add(FullProfileItem(type = Type.INVITED, item = it))
            appendPhotoIfPossible(photos, fullMember.photoBlur)
        }
        member.location?.let {
            this.items.add(FullProfileItem(type = Type.LOCATION, item = it))
            appendPhotoIfPossible(photos, fullMember.photoBlur)
        }
        // Any photos not used between sections are placed here, after the location row and before
        // the footer.
        appendRemainingPhotosIfAny(photos, fullMember.photoBlur)

        // The footer exists only for full data. Slot 3, the report flag, is true only for the
        // listed wall, recommendation and likes sources when the member is not yet liked. Slot 4
        // is the like state.
        if (fullMember.isFullData) {
            this.items.add(FullProfileItem(type = Type.FOOTER, item = arrayOf<Any?>(member,
                    extra?.get("edit-label"), extra?.get("report-label"),
                    (source in arrayOf(LikeSource.WallOnline, LikeSource.Wall, LikeSource.WallNew,
                            LikeSource.WallNearby, LikeSource.HomeRecommendations, LikeSource.Likes)
                            && !fullMember.isLike),
                    fullMember.isLike)))
        }
        notifyDataSetChanged()
    }

    /**
     * Updates the footer in place after a like. Report slot 3 is set to false and slot 4 to true,
     * and the row is then rebound.
     */
    fun hideHorizontalButtonsAfterLike() {
        if (items.last().type == Type.FOOTER) {
            val data = items.last().item as? Array<Any?>
            (data?.set(3, false))
            (data?.set(4, true))
            // Wraps the same array in a new item, which also resets any other item fields to their
            // defaults.
            items[items.size - 1] = FullProfileItem(type = Type.FOOTER, item = data)
        }
        notifyItemChanged(this.items.size - 1)
    }

    /**
     * Places the next photo as a PHOTO row and removes it from the working list. It returns true
     * only when a photo was placed, which callers use to reset the divider.
     */
    private fun appendPhotoIfPossible(photos: ArrayList<String>, photoBlur: ICPhotoBlur?): Boolean {
        return if (photos.size > 0) {
            val item = FullProfileItem(Type.PHOTO, photos[0], null, null)
            photoBlur?.let {
                // This is the photo's index in the full list. Example: with totalPhotos 6 and 5
                // photos left, the next one is index 1. With a blur limit of 3, indexes 3, 4 and 5
                // get blur data and indexes 1 and 2 do not.
                val index = totalPhotos - photos.size
                if (it.limit <= index) {
                    item.photoIndex = index
                    item.photoBlur = photoBlur
                }
            }
            this.items.add(item)
            photos.removeAt(0)
            true
        } else false
    }

    /**
     * Uses the same index rule as appendPhotoIfPossible, counting up from the first remaining
     * photo. The working list is empty afterwards.
     */
    private fun appendRemainingPhotosIfAny(photos: ArrayList<String>, photoBlur: ICPhotoBlur?) {
        var index = totalPhotos - photos.size
        photos.forEach {
            val item = FullProfileItem(Type.PHOTO, it, null, null)
            photoBlur?.let {
                if (it.limit <= index) {
                    item.photoIndex = index
                    item.photoBlur = photoBlur
                }
            }
            this.items.add(item)
            index++
        }
        photos.clear()
    }

    /**
     * Empties the list and rebinds. totalPhotos and the reply flags keep their values until the
     * next setupWith.
     */
    fun clear() {
        this.items.clear()
        notifyDataSetChanged()
    }
}
