/*
 * Represents one chat message with ids, sender, text, timestamps, direction, optional meta and a
 * transient send state, and can be passed through a parcel. Time comes from two strings, added,
 * which is parsed, and ago, which is ready-made text. getTimestampAgo and getMessageDate both
 * parse added with the shared mFormat and cache the result in messageDate, so whichever runs first
 * fills the cache for the other.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ICConversation implements Parcelable {

    public static String TYPE_PHOTO = "5";
    public static String TYPE_ICE_BREAKER = "6";

    /**
     * Parses added as year-month-day, a literal T, hours:minutes:seconds and a time zone; one
     * instance is shared by every message.
     */
    public static final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH);

    public static final Creator<ICConversation> CREATOR = new Creator<ICConversation>() {
        @Override
        public ICConversation createFromParcel(Parcel in) {
            return new ICConversation(in);
        }

        @Override
        public ICConversation[] newArray(int size) {
            return new ICConversation[size];
        }
    };
    private Date messageDate;
    private long id, tid;
    private String from_id, text, ago, added;
    private String time;
    private int direction;
    private ICConversationMeta meta;
    /**
     * transient keeps sendState out of Java serialization, and out of Gson, which skips transient
     * fields by default.
     */
    private transient int sendState;
    private boolean isMatchedItem;

    public ICConversation() {
    }

    public ICConversation(Boolean isMatchedItem, String text, String added) {
        this.text = text;
        this.added = added;
        this.isMatchedItem = isMatchedItem;
    }

    protected ICConversation(Parcel in) {
        id = in.readLong();
        from_id = in.readString();
        text = in.readString();
        ago = in.readString();
        added = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(from_id);
        dest.writeString(text);
        dest.writeString(ago);
        dest.writeString(added);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getFromId() {
        return from_id;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns a relative time span built from the parsed added date, falling back to the ago
     * string when parsing fails or added is null. A failed parse leaves messageDate null, so the
     * next call tries again.
     */
    public String getTimestampAgo() {
        if (messageDate == null)
            try {
                messageDate = mFormat.parse(added);
            } catch (Exception e) {
                return ago;
            }
        return getAgoString();
    }

    private String getAgoString() {
        if (messageDate != null) {
            Date currentDate = new Date();
            // Minute resolution means the text counts in minutes at the finest; for example, a
            // message five minutes before now gives "5 minutes ago".
            CharSequence timeString = DateUtils.getRelativeTimeSpanString(messageDate.getTime(), currentDate.getTime(), DateUtils.MINUTE_IN_MILLIS);
            return timeString.toString();
        } else
            return ago;
    }

    public ICConversation(long id, String from_id, String text, String ago, String added) {
        this.id = id;
        this.from_id = from_id;
        this.text = text;
        this.ago = ago;
        this.added = added;
    }

    public String getTime() {
        return time;
    }

    public int getDirection() {
        return direction;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getSendState() {
        return sendState;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ICConversationMeta getMeta() {
        return meta;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMeta(ICConversationMeta eventMetaObject) {
        this.meta = eventMetaObject;
    }

    public void setTid(Long updatedTid) {
        this.tid = updatedTid;
    }

    public long getTid() {
        return tid;
    }

    /**
     * Unlike getTimestampAgo, a failed parse here only prints the stack trace and returns null, so
     * callers must handle a null date.
     */
    public Date getMessageDate() {
        if (messageDate == null)
            try {
                messageDate = mFormat.parse(added);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return this.messageDate;
    }

    public String getAdded() {
        return added;
    }

    public boolean isMatchedItem() {
        return isMatchedItem;
    }
}
