/*
 * Models another user as shown in lists, chats and profiles. It is filled either by Gson from
 * server JSON, with hyphenated keys mapped through SerializedName, or locally from a social graph
 * user object, and it is passed between screens as a Parcel. Writing and reading the parcel must
 * follow the same field sequence, starting with the superclass part. Many flags arrive as ints
 * where 1 means true, and several helpers turn raw server strings into booleans or enum values.
 * Message helpers parse message_added and the match time with the shared ICConversation.mFormat to
 * decide message age and match badges, and isMyProfile reads the global session storage.
 */
package com.zalrito.shared.pojo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.domain.enums.LikeSource;
import com.zalrito.shared.models.editprofile.ICViewProfilePrompt;
import com.zalrito.shared.storage.ICSessionStorage;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ICMember extends ICMemberShortInfo implements Parcelable {

    /**
     * message_added holds the timestamp text that getMessageDate parses with
     * ICConversation.mFormat; getMessageDate, isOld and showMatched all depend on it.
     */
    protected String job_title, big_photo, distance, invited_id, invited_name, mutual_id, message_text, message_ago, message_added, comment;
    protected String ago;
    protected List<String> photos;
    protected ICProfile profile;
    protected List<ICInterest> interests;
    protected List<ICMemberEvent> events, trips, spots;
    protected List<ICMemberMessage> messages;
    /**
     * online, verified and hidden are server flags where only 1 counts as true in their accessors;
     * message_direction uses 0 for incoming, and checkins and tickets are plain counts.
     */
    protected int message_direction, online, verified, hidden, checkins, tickets;
    protected ICInvited invited, connection;
    protected String type, firstname, lastname, note, report, button, user_id, label;
    protected ICLocation location;
    /**
     * Boxed so that a missing read status (null) can be told apart from an explicit false; see
     * readStatusExists.
     */
    protected Boolean message_status;
    protected boolean mutual, favorite, chatWasOpened, ignore, inactive;
    protected long message_id;
    /**
     * Another member linked to this one; it is parcelled recursively, so a chain of next members
     * is written and read as nested parcels.
     */
    protected ICMember next;
    protected int new_value;
    protected String wallEntryPhoto;
    private String action;
    private List<ICViewProfilePrompt> prompts;
    private List<ICMemberNetwork> networks;
    /**
     * Gson fills this and the following annotated fields from the quoted JSON keys; changing a
     * quoted string breaks that mapping even if the Java field keeps its name.
     */
    @SerializedName("conversation-stopper-exclude-ids")
    protected int[] conversation_stopper_exclude_ids;
    @SerializedName("header-layers")
    private ICMemberHeaderLayers headerLayers;
    @SerializedName("is-liked")
    private Boolean isLiked;
    @SerializedName("display-type")
    private String displayType;
    @SerializedName("message_deleted_by_other")
    private String deletedByOther;
    @SerializedName("new-member")
    protected int newMember;
    @SerializedName("left-swipe-action")
    private String leftSwipeAction;
    @SerializedName("right-swipe-action")
    private String rightSwipeAction;
    @SerializedName("profile-action")
    private String gridProfileAction;
    @SerializedName("like_popup")
    protected ICLikePopup likePopup;
    @SerializedName("superlike-popup")
    protected ICSuperlikePopup superlikePopup;
    @SerializedName("likes-event-payload")
    private String likesEventPayload;
    private String uuid;
    @SerializedName("interests_popup")
    protected ICOpenQuestionLabels interestsPopup;
    @SerializedName("photo-reply")
    protected ICPhotoReply photoReply;
    @SerializedName("message-reply")
    protected ICPhotoReply messageReply;
    protected ICBanner banner;
    protected ICMessageBadge badge;
    @SerializedName("verified-tooltip")
    protected ICTextTooltip verifiedTooltip;
    @SerializedName("consumable-icon")
    protected String consumableIcon;
    private ICLikePopupRestrictions restrictions;
    @SerializedName("unread_count")
    private int unreadCount;

    /**
     * Match details read by showMatched and showNewMatched; while it is null both return false.
     */
    private ICMatchInfo match;

    public ICMember() {

    }

    /**
     * Rebuilds a member from a parcel. super(in) must consume the base fields first, then each
     * read mirrors writeToParcel one for one; fields not read here keep their defaults.
     */
    protected ICMember(Parcel in) {
        super(in);
        job_title = in.readString();
        big_photo = in.readString();
        online = in.readInt();
        newMember = in.readInt();
        verified = in.readInt();
        invited_id = in.readString();
        invited_name = in.readString();
        distance = in.readString();
        photos = in.createStringArrayList();
        profile = in.readParcelable(ICProfile.class.getClassLoader());
        messages = in.createTypedArrayList(ICMemberMessage.CREATOR);
        location = in.readParcelable(ICLocation.class.getClassLoader());
        interests = in.createTypedArrayList(ICInterest.CREATOR);
        prompts = in.createTypedArrayList(ICViewProfilePrompt.CREATOR);
        // Booleans travel as a single byte, with nonzero meaning true.
        mutual = in.readByte() != 0;
        mutual_id = in.readString();
        banner = in.readParcelable(ICBanner.class.getClassLoader());
        button = in.readString();
        message_id = in.readLong();
        message_text = in.readString();
        message_ago = in.readString();
        message_added = in.readString();
        message_direction = in.readInt();
        conversation_stopper_exclude_ids = in.createIntArray();
        // Autoboxed from the byte, so after unparcelling message_status is never null: a null
        // written by writeToParcel comes back as false.
        message_status = in.readByte() != 0;
        new_value = in.readInt();
        hidden = in.readInt();
        // Reads the nested next member through this same class's CREATOR, recursing until a null
        // entry ends the chain.
        next = in.readParcelable(ICMember.class.getClassLoader());
        wallEntryPhoto = in.readString();
        likePopup = in.readParcelable(ICLikePopup.class.getClassLoader());
        superlikePopup = in.readParcelable(ICSuperlikePopup.class.getClassLoader());
        interestsPopup = in.readParcelable(ICOpenQuestionLabels.class.getClassLoader());
        photoReply = in.readParcelable(ICPhotoReply.class.getClassLoader());
        messageReply = in.readParcelable(ICPhotoReply.class.getClassLoader());
        badge = in.readParcelable(ICMessageBadge.class.getClassLoader());
        verifiedTooltip = in.readParcelable(ICTextTooltip.class.getClassLoader());
        consumableIcon = in.readString();
        restrictions = in.readParcelable(ICLikePopupRestrictions.class.getClassLoader());
    }

    /**
     * Writes the base class fields first and then this class's fields in exactly the order the
     * Parcel constructor reads them; adding a field means adding it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(job_title);
        dest.writeString(big_photo);
        dest.writeInt(online);
        dest.writeInt(newMember);
        dest.writeInt(verified);
        dest.writeString(invited_id);
        dest.writeString(invited_name);
        dest.writeString(distance);
        dest.writeStringList(photos);
        dest.writeParcelable(profile, flags);
        dest.writeTypedList(messages);
        dest.writeParcelable(location, flags);
        dest.writeTypedList(interests);
        dest.writeTypedList(prompts);
        dest.writeByte((byte) (mutual ? 1 : 0));
        dest.writeString(mutual_id);
        dest.writeParcelable(banner, flags);
        dest.writeString(button);
        dest.writeLong(message_id);
        dest.writeString(message_text);
        dest.writeString(message_ago);
        dest.writeString(message_added);
        dest.writeInt(message_direction);
        dest.writeIntArray(conversation_stopper_exclude_ids);
        // Collapses the nullable Boolean to one byte: null and false both become 0.
        dest.writeByte((byte) (message_status != null && message_status ? 1 : 0));
        dest.writeInt(new_value);
        dest.writeInt(hidden);
        dest.writeParcelable(next, flags);
        dest.writeString(wallEntryPhoto);
        dest.writeParcelable(likePopup, flags);
        dest.writeParcelable(superlikePopup, flags);
        dest.writeParcelable(interestsPopup, flags);
        dest.writeParcelable(photoReply, flags);
        dest.writeParcelable(messageReply, flags);
        dest.writeParcelable(badge, flags);
        dest.writeParcelable(verifiedTooltip, flags);
        dest.writeString(consumableIcon);
        dest.writeParcelable(restrictions, flags);
    }

    /**
     * Platform hook used by readParcelable and typed lists to rebuild members, including the
     * nested next member.
     */
    public static final Creator<ICMember> CREATOR = new Creator<ICMember>() {
        @Override
        public ICMember createFromParcel(Parcel in) {
            return new ICMember(in);
        }

        @Override
        public ICMember[] newArray(int size) {
            return new ICMember[size];
        }
    };

    public String getJobTitle() {
        return job_title;
    }

    public void setJobTitle(String jobTitle) {
        job_title = jobTitle;
    }

    public String getBigPhoto() {
        return big_photo;
    }

    /**
     * Only the value 1 means online; setOnline stores the raw int unchanged, so setOnline(2) reads
     * back as offline.
     */
    public boolean isOnline() {
        return online == 1;
    }

    public void setOnline(int value) {
        online = value;
    }

    public boolean isNewMember() {
        return newMember == 1;
    }

    public boolean isVerified() {
        return verified == 1;
    }

    public ICTextTooltip getVerifiedTooltip() {
        return verifiedTooltip;
    }

    public String getDistance() {
        return distance;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> p) {
        photos = p;
    }

    public ICProfile getProfile() {
        return profile;
    }

    public void setProfile(ICProfile p) {
        profile = p;
    }

    public ICLocation getLocation() {
        return location;
    }

    public boolean isMutual() {
        return mutual;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setPhotos(ArrayList<String> p) {
        photos = p;
    }

    public List<ICMemberMessage> getMessages() {
        return messages;
    }

    public List<ICMemberEvent> getEvents() {
        return events;
    }

    public List<ICMemberEvent> getTrips() {
        return trips;
    }

    public List<ICMemberEvent> getSpots() {
        return spots;
    }

    public List<ICInterest> getInterests() {
        return interests;
    }

    public ICInvited getInvited() {
        return invited;
    }

    public String getReport() {
        return report;
    }

    public ICInvited getConnection() { return connection; }

    public String getInvitedId() {
        return invited_id;
    }

    public String getInvitedName() {
        return invited_name;
    }

    public void setBigPhoto(String bigPhoto) {
        big_photo = bigPhoto;
    }

    public long getMessage_id() {
        return message_id;
    }

    public String getMessageText() {
        return message_text;
    }

    public String getAgo() {
        return ago;
    }

    public String getMessage_ago() {
        return message_ago;
    }

    public void setMessage_ago(String m) {
        message_ago = m;
    }

    public String getMessage_added() {
        return message_added;
    }

    public int getMessageDirection() {
        return message_direction;
    }

    /**
     * Treats an unknown (null) status as read being false; callers that must tell the two apart
     * use readStatusExists.
     */
    public boolean isReadStatus() {
        return message_status != null ? message_status : false;
    }

    public boolean readStatusExists() {

        return message_status != null;
    }

    public void setReadStatus(boolean readStatus) {
        message_status = readStatus;
    }

    /**
     * setNew keeps new_value at 1 or 0, so this is true only after setNew(true) or when the server
     * sent 1.
     */
    public boolean isNew() {
        return new_value == 1;
    }

    public void setNew(boolean newValue) {
        new_value = newValue ? 1 : 0;
    }

    public int[] getConversation_stopper_exclude_ids() {
        return conversation_stopper_exclude_ids;
    }

    /**
     * Two members are equal when their ids match, whatever their other fields hold; the getClass
     * check keeps a subclass instance from equalling a plain ICMember.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ICMember otherMember = (ICMember) o;
        return getId().equals(otherMember.getId());
    }

    /**
     * Hashes only the id, so members that are equal under equals land in the same bucket when
     * stored in sets or used as map keys.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public void setMessageText(String messageText) {
        message_text = messageText;
    }

    public void setMessageDirection(int direction) {
        message_direction = direction;
    }

    public void setMutual(boolean mutual) {
        this.mutual = mutual;
    }

    public String getMutualId() {
        return mutual_id;
    }

    /**
     * Builds a minimal member from a social graph JSON user: a shortened name, the picture URL if
     * present, and the graph id stored as the mutual id rather than as the member id. Returns null
     * for null input; missing keys give empty strings through optString.
     */
    public static ICMember memberFromGraphUser(JSONObject graphUser) {

        if (graphUser == null) {
            return null;
        }

        ICMember member = new ICMember();

        // Name
        String name = graphUser.optString("name").trim();
        // Names longer than 8 characters are cut to the first word when a space follows it,
        // otherwise to 8 characters: "abcdefghij kl" becomes "abcdefghij" and "abcdefghijkl"
        // becomes "abcdefgh". A first word can therefore still exceed 8 characters.
        if (name.length() > 8) {
            if (name.indexOf(" ") > 0) {
                name = name.substring(0, name.indexOf(" "));
            } else {
                name = name.substring(0, 8);
            }
        }
        member.setName(name);

        // Image
        if (graphUser.optJSONObject("picture") != null) {
            // Walks picture.data.url one level at a time; any missing level leaves the photo
            // unset.
            if (graphUser.optJSONObject("picture").optJSONObject("data") != null) {
                if (graphUser.optJSONObject("picture").optJSONObject("data").optString("url") != null) {
                    String imageUrl = graphUser.optJSONObject("picture").optJSONObject("data").optString("url");
                    // optString returns an empty string for a missing url, so only a non-empty
                    // value replaces the photo.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        member.setPhoto(imageUrl);
                    }
                }
            }
        }

        // ID
        member.setMutualId(graphUser.optString("id"));

        return member;
    }

    /**
     * Direction 0 is incoming; any other value counts as outgoing here.
     */
    public boolean isIncoming() {
        return message_direction == 0;
    }

    public void setMutualId(String id) {
        mutual_id = id;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIsFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setIsIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public ICBanner getBanner() {
        return banner;
    }

    public String getButton() {
        return button;
    }

    public boolean isHidden() {
        return hidden == 1;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public void setChatOpened(boolean opened) {
        chatWasOpened = opened;
    }

    public boolean wasChatOpened() {
        return chatWasOpened;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public int getTickets() {
        return tickets;
    }

    public int getCheckins() {
        return checkins;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNote() {
        return note;
    }

    public String getUserId() { return user_id; }

    public void setUserId(String _id) {
        user_id = _id;
    }

    public void setCheckins(int checkins) {
        this.checkins = checkins;
    }

    public void setTickets(int tickets) {
        this.tickets = tickets;
    }

    public ICMember getNext() { return next; }

    public String getType() {
        return type;
    }

    public void setReport(String v) {
        report = v;
    }

    public String getWallEntryPhoto() {
        return wallEntryPhoto;
    }

    public void setWallEntryPhoto(String wallEntryPhoto) {
        this.wallEntryPhoto = wallEntryPhoto;
    }

    public ICLikePopup getLikePopup() {
        return likePopup;
    }

    /**
     * Requires both a popup object and its enabled flag equal to 1; a missing popup is treated as
     * disabled.
     */
    public boolean shouldShowLikePopup() {
        return likePopup != null && likePopup.getEnabled() == 1;
    }

    public ICSuperlikePopup getSuperlikePopup() {
        return superlikePopup;
    }

    public String getLabel() {
        return label;
    }

    public void setInterests(List<ICInterest> interests) {
        this.interests = interests;
    }

    public ICOpenQuestionLabels getInterestsPopup() {
        return interestsPopup;
    }

    public ICPhotoReply getPhotoReply() {
        return photoReply;
    }

    public ICPhotoReply getMessageReply() {
        return messageReply;
    }

    public ICMessageBadge getBadge() {
        return badge;
    }

    public void setBadge(ICMessageBadge badge) {
        this.badge = badge;
    }

    public ICLikePopupRestrictions getRestrictions() {
        return restrictions;
    }

    /**
     * Produces a partial copy: id, name, age, photo, last-online time and the header fields below.
     * Messages, profile, popups and the rest stay at their defaults. The photos list, the tooltip
     * and the restrictions object are shared with the original, so changing their contents affects
     * both.
     */
    @Override
    public ICMember clone() {
        ICMember member = new ICMember();
        member.setId(getId());
        member.setName(getName());
        member.setAge(getAge());
        member.setPhoto(getPhoto());
        member.setLastonline(getLastonline());
        member.job_title = this.job_title;
        member.big_photo = this.big_photo;
        member.online = this.online;
        member.newMember = this.newMember;
        member.verified = this.verified;
        member.verifiedTooltip = this.verifiedTooltip;
        member.invited_id = this.invited_id;
        member.invited_name = this.invited_name;
        member.distance = this.distance;
        member.photos = this.photos;
        member.restrictions = this.restrictions;
        return member;
    }

    public boolean isInactive() {
        return inactive;
    }

    /**
     * Maps the raw server string: "boost" and "superlike" select their icons, and null or any
     * other text yields None.
     */
    public ConsumableIcon getConsumableIcon() {
        if ("boost".equals(consumableIcon)) {
            return ConsumableIcon.Boost;
        } else if ("superlike".equals(consumableIcon)) {
            return ConsumableIcon.Superlike;
        } else {
            return ConsumableIcon.None;
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Only the exact string "1" counts as deleted; null, "0" or "true" all return false.
     */
    public boolean wasDeletedByOther() {
        return "1".equals(deletedByOther);
    }

    /**
     * Compares this member's id with the signed-in user's id from the shared session storage,
     * returning false whenever the session, its user or this id is missing.
     */
    public boolean isMyProfile() {
        ICSession session = ICSessionStorage.getInstance().getSession();
        if (session == null || getId() == null || session.getUser() == null) {
            return false;
        }
        return getId().equals(session.getUser().getId());
    }

    public String getLeftSwipeAction() {
        return leftSwipeAction;
    }

    public String getRightSwipeAction() {
        return rightSwipeAction;
    }

    public String getLikesEventPayload() {
        return likesEventPayload;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLikesEventPayload(String likesEventPayload) {
        this.likesEventPayload = likesEventPayload;
    }

    /**
     * Returns the profile link with a source query parameter taken from the given tab when the
     * link lacks one or has it empty; a link that already names a source is returned unchanged,
     * and a null link gives null.
     */
    public String getGridProfileAction(LikeSource tab) {
        if (gridProfileAction == null) {
            return null;
        }
        try {
            Uri uri = Uri.parse(gridProfileAction);
            String sourceParam = uri.getQueryParameter("source");
            if (sourceParam == null || sourceParam.isEmpty()) {
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("source", tab.getValue());
                uri = builder.build();
                return uri.toString();
            }
        } catch (Exception e) {
            // Any failure inside the try, such as getQueryParameter on a non-hierarchical URI or a
            // null tab, is logged, and the original string is returned.
            e.printStackTrace();
        }
        return gridProfileAction;
    }

    public void setGridProfileAction(String gridProfileAction) {
        this.gridProfileAction = gridProfileAction;
    }

    public boolean isLargeGrid() {
        return "large".equals(displayType);
    }

    /**
     * Copies only the display type from another instance, so isLargeGrid then follows that
     * instance; all other fields are left alone.
     */
    public void swapTypeTo(ICMember sameMember) {
        this.displayType = sameMember.displayType;
    }

    /**
     * A null value from the server counts as not liked.
     */
    public boolean isLiked() {
        return Boolean.TRUE.equals(isLiked);
    }

    /**
     * Parses message_added with the shared ICConversation.mFormat; a null field or any parse
     * failure yields null, with the failure logged.
     */
    public Date getMessageDate() {
        if (message_added != null) {
            try {
                return ICConversation.mFormat.parse(message_added);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Message age is measured in whole days, truncated: 30 days and 23 hours gives 30 and is not
     * old, while 31 days gives true. A missing or unparsable date is never old.
     */
    public boolean isOld() {
        Date messageDate = getMessageDate();
        if (messageDate != null) {
            Date now = new Date();
            // Uses the absolute difference, so a message dated more than 30 days in the future
            // also counts as old.
            long diff = Math.abs(now.getTime() - messageDate.getTime());
            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            if (days > 30) {
                return true;
            }
        }
        return false;
    }

    public List<ICViewProfilePrompt> getPrompts() { return prompts; }

    public void setPrompts(List<ICViewProfilePrompt> prompts) {
        this.prompts = prompts;
    }

    /**
     * True only when there is a match, the read status is present and false, and the last message
     * is not later than the match time. Example: a match at 10:00 and an unread message at 09:00
     * compare to -1, giving true; a message at 11:00 gives false.
     */
    public boolean showMatched() {
        if (match != null) {
            Date date = getMessageDate();
            Date matchTime;
            // An unparsable match time is rethrown as a RuntimeException instead of returning
            // false, so callers see a crash rather than a hidden badge.
            try {
                matchTime = ICConversation.mFormat.parse(match.getTime());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

            // Stays 0, which counts as at or before the match, when either date is missing; an
            // unread member with no message date therefore still shows the badge.
            int compareResult = 0;

            if (date != null && matchTime != null) {
                compareResult = date.compareTo(matchTime);
            }

            if (readStatusExists() && !isReadStatus()) {
                return compareResult <= 0;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True whenever a match exists and its time parses to a date; as in showMatched, a parse
     * failure is rethrown as a RuntimeException.
     */
    public boolean showNewMatched() {
        if (match != null) {
            Date date;
            try {
                date = ICConversation.mFormat.parse(match.getTime());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

            if (date != null) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    public ICMatchInfo getMatch() {
        return match;
    }

    public ICMemberHeaderLayers getHeaderLayers() {
        return headerLayers;
    }

    public List<ICMemberNetwork> getNetworks() {
        return networks;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
