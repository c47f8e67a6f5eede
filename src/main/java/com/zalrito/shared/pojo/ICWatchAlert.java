/*
 * Carries an alert's title, text and button label as three strings, written to a parcel in that
 * order and read back the same way by the protected constructor that CREATOR calls. It has getters
 * only, so the values never change after creation.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICWatchAlert implements Parcelable {

    private String title;
    private String text;
    private String button;

    /**
     * Protected, so code outside this package that is not a subclass gets instances through
     * CREATOR rather than calling this directly.
     */
    protected ICWatchAlert(Parcel in) {
        title = in.readString();
        text = in.readString();
        button = in.readString();
    }

    public static final Creator<ICWatchAlert> CREATOR = new Creator<ICWatchAlert>() {
        @Override
        public ICWatchAlert createFromParcel(Parcel in) {
            return new ICWatchAlert(in);
        }

        @Override
        public ICWatchAlert[] newArray(int size) {
            return new ICWatchAlert[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getButton() {
        return button;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(button);
    }

}
