/*
 * Parcelable slide for a screening alert with six string fields: title, subtitle, text, button,
 * photo and delay. The delay is kept as a string, so any numeric use needs parsing by the reader.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICScreeningAlertSlide implements Parcelable {

   private String title;

   private String subtitle;

   private String text;

   private String button;

   private String photo;

   private String delay;

    public static final Creator<ICScreeningAlertSlide> CREATOR = new Creator<ICScreeningAlertSlide>() {
        @Override
        public ICScreeningAlertSlide createFromParcel(Parcel in) {
            return new ICScreeningAlertSlide(in);
        }

        @Override
        public ICScreeningAlertSlide[] newArray(int size) {
            return new ICScreeningAlertSlide[size];
        }
    };

    protected ICScreeningAlertSlide(Parcel in) {
        // Reads the six strings in the order writeToParcel writes them, so a new field must be
        // added at the same position in both methods.
        title = in.readString();
        subtitle = in.readString();
        text = in.readString();
        button = in.readString();
        photo = in.readString();
        delay = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
    }

    public String getButton() {
        return button;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed, since writeString records null and readString returns it.
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(text);
        dest.writeString(button);
        dest.writeString(photo);
        dest.writeString(delay);
    }

    public String getDelay() {
        return delay;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
}
