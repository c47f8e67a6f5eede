/*
 * Pairs a title with a list of members and carries both through a Parcel, rebuilding the members
 * with ICMember's CREATOR.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ICInvited implements Parcelable {
    private String title;
    private List<ICMember> users;

    public ICInvited() {
    }

    /**
     * Title then users: this order must match writeToParcel.
     */
    protected ICInvited(Parcel in) {
        title = in.readString();
        users = in.createTypedArrayList(ICMember.CREATOR);
    }

    public static final Creator<ICInvited> CREATOR = new Creator<ICInvited>() {
        @Override
        public ICInvited createFromParcel(Parcel in) {
            return new ICInvited(in);
        }

        @Override
        public ICInvited[] newArray(int size) {
            return new ICInvited[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public List<ICMember> getUsers() {
        return users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Each member is written through its own writeToParcel as part of a typed list.
        dest.writeTypedList(users);
    }
}
