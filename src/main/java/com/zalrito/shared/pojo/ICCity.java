/*
 * Holds a city entry with an id, a display value, a flag and a live marker, passed as a Parcelable
 * in that order. The selected flag is separate state toggled through setSelected.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICCity implements Parcelable {

    public static final Creator<ICCity> CREATOR = new Creator<ICCity>() {
        @Override
        public ICCity createFromParcel(Parcel in) {
            return new ICCity(in);
        }

        @Override
        public ICCity[] newArray(int size) {
            return new ICCity[size];
        }
    };
    private String id, value, flag;
    private boolean live, selected;

    public ICCity() {
    }

    protected ICCity(Parcel in) {
        id = in.readString();
        value = in.readString();
        flag = in.readString();
        // The live boolean travels as a byte: writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true.
        live = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(value);
        dest.writeString(flag);
        dest.writeByte((byte) (live ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isLive() {
        return live;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getFlag() {
        return flag;
    }
}
