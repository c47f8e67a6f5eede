/*
 * Parcelable service response holding an invite code, link, title and message list. It extends
 * ICServiceResponse, so the base fields travel in the same parcel.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ICInviteCode extends ICServiceResponse implements Parcelable {

    private String code;
    private String link;
    private String title;
    protected List<String> messages;

    /**
     * Android uses this to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Creator<ICInviteCode> CREATOR = new Creator<ICInviteCode>() {
        @Override
        public ICInviteCode createFromParcel(Parcel in) {
            return new ICInviteCode(in);
        }

        @Override
        public ICInviteCode[] newArray(int size) {
            return new ICInviteCode[size];
        }
    };

    public ICInviteCode() {
    }

    protected ICInviteCode(Parcel in) {
        // The base class reads its fields first because writeToParcel writes them first, and code,
        // link and title must then follow in that same order.
        super(in);
        code = in.readString();
        link = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(code);
        dest.writeString(link);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getMessages() {
        return messages;
    }
}
