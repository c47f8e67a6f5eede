/*
 * Carries one conversation reply: the dialog, the other member, the chat screen, a list of
 * messages with first_id and last_id, and optional prompts, banners and selections, with
 * hyphenated JSON keys mapped to fields by Gson's SerializedName. It extends the shared service
 * response and parcels the base fields first, then its own. The quality flag hides the pin and
 * reply-decline selections from callers, while the reply-delay selection is returned as stored.
 */
package com.zalrito.shared.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.models.conversation.ICChatScreen;
import com.zalrito.shared.models.conversation.ICTopBanner;
import com.zalrito.shared.pojo.ICConversation;
import com.zalrito.shared.pojo.ICConversationFinished;
import com.zalrito.shared.pojo.ICConversationPhotoGallery;
import com.zalrito.shared.pojo.ICConversationQualitySelection;
import com.zalrito.shared.pojo.ICDialog;
import com.zalrito.shared.pojo.ICFilter;
import com.zalrito.shared.pojo.ICFilterConfirmation;
import com.zalrito.shared.pojo.ICInactiveChatScreen;
import com.zalrito.shared.pojo.ICMatchInfo;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICServiceResponse;

import java.util.List;
import java.util.Map;

public class ICConversationResponse extends ICServiceResponse implements Parcelable {

    private ICDialog dialog;

    private ICMember user;

    private ICChatScreen screen;

    /**
     * A JSON reply without these keys leaves both at 0. They are parcelled as longs right after
     * the screen.
     */
    private long first_id;

    private long last_id;

    private List<ICConversation> conversation;

    private boolean history;

    private String report;

    private Map<String, String> labels;

    @SerializedName("conversation-stopper")
    private ICFilter conversationStopper;

    @SerializedName("conversation-closed-prompt")
    private ICConversationFinished stopped;

    /**
     * Written with writeMap and read back with readHashMap, using ICFilterConfirmation's class
     * loader so the values can be rebuilt.
     */
    @SerializedName("conversation-stopper-confirmation")
    private Map<String, ICFilterConfirmation> conversationStopperConfirmation;

    @SerializedName("conversation-pin-selection")
    private ICConversationQualitySelection conversationPinSelection;

    @SerializedName("delete-conversation")
    private boolean deleteConversation;

    @SerializedName("conversation-quality-selection")
    private ICConversationQualitySelection conversationReplyDeclineSelection;

    @SerializedName("conversation-reply-or-delay")
    private ICConversationQualitySelection conversationReplyDelaySelection;

    @SerializedName("photo-gallery")
    private ICConversationPhotoGallery photoGallery;

    @SerializedName("top-banner")
    private ICTopBanner topBanner;

    @SerializedName("inactive-screen")
    private ICInactiveChatScreen inactiveChatScreen;

    private ICMatchInfo match;

    /**
     * When true, getConversationPinSelection and getConversationReplyDeclineSelection return null
     * even if those selections were parsed. It survives parcelling as one byte.
     */
    private boolean quality;

    // Constructor

    public ICConversationResponse() {

    }

    // Parcelable implementation

    protected ICConversationResponse(Parcel in) {

        // super(in) must run first because the write side calls super.writeToParcel first.
        // Otherwise every field here would read the wrong bytes.
        super(in);
        this.dialog = in.readParcelable(ICDialog.class.getClassLoader());
        this.user = in.readParcelable(ICMember.class.getClassLoader());
        this.screen = in.readParcelable(ICChatScreen.class.getClassLoader());
        this.first_id = in.readLong();
        this.last_id = in.readLong();
        // Layout after the base fields is dialog, user, screen, first_id, last_id, the message
        // list, then the other fields in declaration order. Changing the order on one side breaks
        // the other. The pin, reply-decline and reply-delay selections, the photo gallery and the
        // match are not parcelled: their classes are not Parcelable. readHashMap gives back null
        // for a map written as null.
        this.conversation = in.createTypedArrayList(ICConversation.CREATOR);
        this.history = in.readByte() != 0;
        this.report = in.readString();
        // readHashMap rebuilds a HashMap of string values, or gives null if the map was written as
        // null.
        this.labels = in.readHashMap(String.class.getClassLoader());
        // readParcelable gives null for a field that was written as null, so optional prompts and
        // banners stay absent after the round trip.
        this.conversationStopper = in.readParcelable(ICFilter.class.getClassLoader());
        this.stopped = in.readParcelable(ICConversationFinished.class.getClassLoader());
        this.conversationStopperConfirmation = in.readHashMap(ICFilterConfirmation.class.getClassLoader());
        this.deleteConversation = in.readByte() != 0;
        this.topBanner = in.readParcelable(ICTopBanner.class.getClassLoader());
        this.inactiveChatScreen = in.readParcelable(ICInactiveChatScreen.class.getClassLoader());
        // quality is parcelled but the pin and reply-decline selections are not, so a rebuilt
        // object returns null from both getters whatever quality holds.
        this.quality = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.dialog, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.screen, flags);
        dest.writeLong(this.first_id);
        dest.writeLong(this.last_id);
        // writeTypedList writes -1 for a null list and createTypedArrayList turns that back into
        // null, so a missing message list stays null rather than becoming empty.
        dest.writeTypedList(this.conversation);
        dest.writeByte((byte) (this.history ? 1 : 0));
        dest.writeString(this.report);
        dest.writeMap(this.labels);
        dest.writeParcelable(this.conversationStopper, flags);
        dest.writeParcelable(this.stopped, flags);
        dest.writeMap(this.conversationStopperConfirmation);
        dest.writeByte((byte) (this.deleteConversation ? 1 : 0));
        dest.writeParcelable(this.topBanner, flags);
        dest.writeParcelable(this.inactiveChatScreen, flags);
        dest.writeByte((byte) (this.quality ? 1 : 0));
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public static final Creator<ICConversationResponse> CREATOR = new Creator<ICConversationResponse>() {

        @Override
        public ICConversationResponse createFromParcel(Parcel in) {

            return new ICConversationResponse(in);
        }

        @Override
        public ICConversationResponse[] newArray(int size) {

            return new ICConversationResponse[size];
        }
    };

    // Getters

    public ICDialog getDialog() {

        return dialog;
    }

    public ICMember getUser() {

        return user;
    }

    public ICChatScreen getScreen() {

        return screen;
    }

    public long getFirst_id() {

        return first_id;
    }

    public long getLast_id() {

        return last_id;
    }

    public List<ICConversation> getConversation() {

        // Returns the stored list itself, so changes made by callers show in this response.
        return conversation;
    }

    public boolean hasHistory() {

        return history;
    }

    public String getReport() {

        return report;
    }

    public Map<String, String> getLabels() {

        return labels;
    }

    public ICFilter getConversationStopper() {

        return conversationStopper;
    }

    public ICConversationFinished getStopped() {

        return stopped;
    }

    public Map<String, ICFilterConfirmation> getConversationStopperConfirmation() {

        return conversationStopperConfirmation;
    }

    public ICConversationQualitySelection getConversationPinSelection() {

        // With quality true this returns null. With quality false it returns the parsed selection,
        // which may itself be null.
        return quality ? null : conversationPinSelection;
    }

    public boolean shouldDeleteConversation() {
        // False when the "delete-conversation" key is missing from the JSON.
        return deleteConversation;
    }

    public ICConversationQualitySelection getConversationReplyDeclineSelection() {

        return quality ? null : conversationReplyDeclineSelection;
    }

    public ICConversationQualitySelection getConversationReplyDelaySelection() {

        // Not gated by quality, unlike the pin and reply-decline getters.
        return conversationReplyDelaySelection;
    }

    public ICConversationPhotoGallery getPhotoGallery() {

        // Set only from JSON. After parcelling, this and getMatch return null.
        return photoGallery;
    }

    public ICTopBanner getTopBanner() {
        return topBanner;
    }

    public ICMatchInfo getMatch() {

        return match;
    }

    public ICInactiveChatScreen getInactiveChatScreen() {
        return inactiveChatScreen;
    }
}
