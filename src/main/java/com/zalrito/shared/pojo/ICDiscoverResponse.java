/*
 * Adds a title, text, a list of member-event cards and a list of wall tabs to the base service
 * response, and is Parcelable.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ICDiscoverResponse extends ICServiceResponse implements Parcelable {

    public static final Creator<ICDiscoverResponse> CREATOR = new Creator<ICDiscoverResponse>() {
        @Override
        public ICDiscoverResponse createFromParcel(Parcel in) {
            return new ICDiscoverResponse(in);
        }

        @Override
        public ICDiscoverResponse[] newArray(int size) {
            return new ICDiscoverResponse[size];
        }
    };
    private String title, text;
    private List<ICMemberEvent> cards;
    private List<ICWallTab> tabs;

    public ICDiscoverResponse() {
    }

    /**
     * The superclass reads its fields first, mirroring writeToParcel, where super.writeToParcel
     * runs before title, so both sides must keep that order.
     */
    protected ICDiscoverResponse(Parcel in) {
        super(in);
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, or null if it was never assigned.
     */
    public List<ICMemberEvent> getCards() {
        return cards;
    }

    public List<ICWallTab> getTabs() {
        return tabs;
    }

    public String getText() {
        return text;
    }
}
