/*
 * Base reply for screens that list members, with an optional dialog, a screen, a rating widget and
 * a URL; ICMessagesResponse and ICViewsResponse extend it. Its parcel constructor and
 * writeToParcel move these fields after the parent's. Subclasses call both of them first, so the
 * order here fixes where subclass data begins in the Parcel.
 */
package com.zalrito.shared.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrito.shared.pojo.ICDialog;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICRateWidget;
import com.zalrito.shared.pojo.ICScreen;
import com.zalrito.shared.pojo.ICServiceResponse;

import java.util.List;

public class ICUserListResponse extends ICServiceResponse implements Parcelable {

    /**
     * Protected rather than private so subclasses can reach dialog, users and screen directly.
     */
    protected ICDialog dialog;

    protected List<ICMember> users;

    protected ICScreen screen;
    private ICRateWidget widget;
    private String url;

    public ICUserListResponse() {
    }

    protected ICUserListResponse(Parcel in) {
        super(in);
        dialog = in.readParcelable(ICDialog.class.getClassLoader());
        users = in.createTypedArrayList(ICMember.CREATOR);
        screen = in.readParcelable(ICScreen.class.getClassLoader());
        // The widget goes through writeValue and readValue, which store a type tag ahead of the
        // data, so this read and the cast back to ICRateWidget must stay paired with that write.
        widget = (ICRateWidget) in.readValue(ICRateWidget.class.getClassLoader());
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(dialog, flags);
        dest.writeTypedList(users);
        dest.writeParcelable(screen, flags);
        dest.writeValue(widget);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICUserListResponse> CREATOR = new Creator<ICUserListResponse>() {
        @Override
        public ICUserListResponse createFromParcel(Parcel in) {
            return new ICUserListResponse(in);
        }

        @Override
        public ICUserListResponse[] newArray(int size) {
            return new ICUserListResponse[size];
        }
    };

    public ICDialog getDialog() {
        return dialog;
    }

    public List<ICMember> getUsers() {
        return users;
    }

    public ICScreen getScreen() {
        return screen;
    }

    public ICRateWidget getWidget() {
        return widget;
    }

    public String getUrl() {
        return url;
    }
}
