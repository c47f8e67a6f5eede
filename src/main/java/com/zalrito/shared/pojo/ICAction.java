/*
 * Holds a label and a color string that can be passed as a Parcelable; the CREATOR rebuilds an
 * instance through the protected constructor, which must read the two strings in the same order
 * writeToParcel writes them.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICAction implements Parcelable {

    public static final Creator<ICAction> CREATOR = new Creator<ICAction>() {
        @Override
        public ICAction createFromParcel(Parcel in) {
            return new ICAction(in);
        }

        @Override
        public ICAction[] newArray(int size) {
            return new ICAction[size];
        }
    };
    private String label, color;

    protected ICAction(Parcel in) {
        label = in.readString();
        color = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public String getColor() {
        return color;
    }
}
