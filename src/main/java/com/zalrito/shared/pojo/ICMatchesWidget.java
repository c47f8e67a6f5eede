/*
 * Parcelable model for a matches widget: a title, a subtitle, a list of ICMember users, an
 * ICFilter and an ICBanner. The constructor and writeToParcel must keep the same field order,
 * because a parcel carries no field names.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ICMatchesWidget implements Parcelable {

    private String title;

    private String subtitle;

    private List<ICMember> users;

    private ICFilter protect;

    private ICBanner banner;

    public static final Creator<ICMatchesWidget> CREATOR = new Creator<ICMatchesWidget>() {
        @Override
        public ICMatchesWidget createFromParcel(Parcel in) {
            return new ICMatchesWidget(in);
        }

        @Override
        public ICMatchesWidget[] newArray(int size) {
            return new ICMatchesWidget[size];
        }
    };

    protected ICMatchesWidget(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        // The read order mirrors writeToParcel: title, subtitle, users as a typed list, then protect and banner.
        users = in.createTypedArrayList(ICMember.CREATOR);
        // readValue pairs with writeValue, which records the value's type, so a null protect or
        // banner comes back as null; the class loader lets the object's class be found.
        protect = (ICFilter) in.readValue(ICFilter.class.getClassLoader());
        banner = (ICBanner) in.readValue(ICBanner.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        // writeTypedList writes a null list as a marker that createTypedArrayList turns back into
        // null, and it writes each member through that member's own writeToParcel.
        dest.writeTypedList(users);
        dest.writeValue(protect);
        dest.writeValue(banner);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<ICMember> getUsers() {
        return users;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public ICFilter getProtected() {
        return protect;
    }

    public void setProtected(ICFilter protect) {
        this.protect = protect;
    }

    public ICBanner getBanner() {
        return banner;
    }

    public void setUsers(List<ICMember> users) {
        this.users = users;
    }
}
