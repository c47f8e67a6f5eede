/*
 * One choice inside a filter: an id that ICFilter stores in its selection, a display value,
 * further strings and a live flag. A Parcel round trip carries the eight strings and live in a
 * fixed order. selected is runtime-only and comes back false.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICFilterOption implements Parcelable {
    private String id, value, flag, label, type, placeholder, action, error;
    /**
     * Unlike live, selected is not parcelled.
     */
    private boolean selected, live;

    public ICFilterOption(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public ICFilterOption() {
    }

    /**
     * Must read eight strings and then one byte, matching writeToParcel.
     */
    protected ICFilterOption(Parcel in) {
        id = in.readString();
        value = in.readString();
        flag = in.readString();
        label = in.readString();
        type = in.readString();
        placeholder = in.readString();
        action = in.readString();
        error = in.readString();
        live = in.readByte() != 0;
    }

    public static final Creator<ICFilterOption> CREATOR = new Creator<ICFilterOption>() {
        @Override
        public ICFilterOption createFromParcel(Parcel in) {
            return new ICFilterOption(in);
        }

        @Override
        public ICFilterOption[] newArray(int size) {
            return new ICFilterOption[size];
        }
    };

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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getFlag() {
        return flag;
    }

    public boolean isLive() {
        return this.live;
    }

    public String getLabel() {
        return this.label;
    }

    public String getType() {
        return this.type;
    }

    public String getPlaceholder() {
        return this.placeholder;
    }

    public String getAction() {
        return this.action;
    }

    public String getError() {
        return this.error;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(value);
        dest.writeString(flag);
        dest.writeString(label);
        dest.writeString(type);
        dest.writeString(placeholder);
        dest.writeString(action);
        dest.writeString(error);
        // live is written as one byte, 1 or 0.
        dest.writeByte((byte) (live ? 1 : 0));
    }
}
