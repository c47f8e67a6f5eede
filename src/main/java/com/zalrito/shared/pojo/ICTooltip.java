/*
 * Carries a tooltip's id, scroll, text and tab as a Parcelable; the four values go into a parcel
 * as int, int, string, int and are read back in that same order.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICTooltip implements Parcelable {

    private int id;
    private int scroll;
    private String text;
    private int tab;

    /**
     * The only declared constructor, public and also used by CREATOR; it must read the fields in
     * the order writeToParcel writes them.
     */
    public ICTooltip(Parcel in){
        id = in.readInt();
        scroll = in.readInt();
        text = in.readString();
        tab = in.readInt();
    }

    public static final Creator<ICTooltip> CREATOR = new Creator<ICTooltip>() {
        @Override
        public ICTooltip createFromParcel(Parcel in) {
            return new ICTooltip(in);
        }

        @Override
        public ICTooltip[] newArray(int size) {
            return new ICTooltip[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getScroll() {
        return scroll;
    }

    public String getText() {
        return text;
    }

    public int getTab() {
        return tab;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(scroll);
        parcel.writeString(text);
        parcel.writeInt(tab);
    }

}
