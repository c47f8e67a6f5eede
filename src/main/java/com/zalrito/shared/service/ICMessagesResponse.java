/*
 * Carries a messages-list reply: everything from the user-list reply plus a matches widget, a
 * protected filter, a history flag, a title, a search block and the id of the first entry. It can
 * pass between Android components as a Parcel. The parcel constructor and writeToParcel must
 * handle the same fields in the same order, with the parent's fields first.
 */
package com.zalrito.shared.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.pojo.ICFilter;
import com.zalrito.shared.pojo.ICMatchesWidget;

public class ICMessagesResponse extends ICUserListResponse  implements Parcelable{

    private ICMatchesWidget matches;
    /**
     * The JSON key is protected, a Java keyword that cannot be a field name, so it is mapped onto
     * the field protect.
     */
    @SerializedName("protected")
    private ICFilter protect;
    private boolean history;
    private String title;
    private ICSearch search;
    private long first_id;

    public ICMessagesResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; super(in) consumes the parent's fields
     * before these.
     */
    protected ICMessagesResponse(Parcel in) {
        super(in);
        matches = in.readParcelable(ICMatchesWidget.class.getClassLoader());
        protect = in.readParcelable(ICFilter.class.getClassLoader());
        history = in.readByte() != 0;
        title = in.readString();
        first_id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(matches, flags);
        dest.writeParcelable(protect, flags);
        // The flag is stored as one byte, 1 for true and 0 for false, and the reader maps any
        // nonzero byte back to true.
        dest.writeByte((byte) (history ? 1 : 0));
        dest.writeString(title);
        dest.writeLong(first_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getFirstId() {
        return first_id;
    }

    public boolean hasHistory() {
        return history;
    }

    public ICMatchesWidget getMatches() {
        return matches;
    }

    public ICFilter getProtected() {
        return protect;
    }

    public String getTitle() {
        return title;
    }

    public ICSearch getSearch() {
        return search;
    }


    public static final Creator<ICMessagesResponse> CREATOR = new Creator<ICMessagesResponse>() {
        @Override
        public ICMessagesResponse createFromParcel(Parcel in) {
            return new ICMessagesResponse(in);
        }

        @Override
        public ICMessagesResponse[] newArray(int size) {
            return new ICMessagesResponse[size];
        }
    };
}
