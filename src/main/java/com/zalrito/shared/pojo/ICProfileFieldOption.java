package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a profile field: the id sent back when it is chosen and the text shown for it.
 */
public class ICProfileFieldOption implements Parcelable {

    private String id, value;
    // The text shown for the option when it differs from value, and the group it belongs to
    // (gender options: "default" for the binary ones).
    private String label, group;

    public ICProfileFieldOption() {
    }

    public ICProfileFieldOption(String id, String value, String label, String group) {
        this.id = id;
        this.value = value;
        this.label = label;
        this.group = group;
    }

    protected ICProfileFieldOption(Parcel in) {
        id = in.readString();
        value = in.readString();
        label = in.readString();
        group = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(value);
        dest.writeString(label);
        dest.writeString(group);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICProfileFieldOption> CREATOR = new Creator<ICProfileFieldOption>() {
        @Override
        public ICProfileFieldOption createFromParcel(Parcel in) {
            return new ICProfileFieldOption(in);
        }

        @Override
        public ICProfileFieldOption[] newArray(int size) {
            return new ICProfileFieldOption[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getGroup() {
        return group;
    }
}
