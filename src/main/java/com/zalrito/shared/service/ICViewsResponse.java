/*
 * Extends the member-list reply with a banner, a last marker string and a title, and parcels them
 * after every field the parent writes.
 */
package com.zalrito.shared.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrito.shared.pojo.ICBanner;

public class ICViewsResponse extends ICUserListResponse implements Parcelable {

    private ICBanner banner;
    private String last;
    private String title;

    public ICViewsResponse() {
    }

    /**
     * super(in) must run first, since the parent's fields sit ahead of these in the Parcel.
     */
    protected ICViewsResponse(Parcel in) {
        super(in);
        // Read with readValue to match writeValue in writeToParcel, which puts a type tag before
        // the data; the reader uses that tag to rebuild the banner before the cast.
        banner = (ICBanner) in.readValue(ICBanner.class.getClassLoader());
        last = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(banner);
        dest.writeString(last);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLast() {
        return last;
    }

    public ICBanner getBanner() {
        return banner;
    }

    public String getTitle() {
        return title;
    }

    public static final Creator<ICViewsResponse> CREATOR = new Creator<ICViewsResponse>() {
        @Override
        public ICViewsResponse createFromParcel(Parcel in) {
            return new ICViewsResponse(in);
        }

        @Override
        public ICViewsResponse[] newArray(int size) {
            return new ICViewsResponse[size];
        }
    };
}
