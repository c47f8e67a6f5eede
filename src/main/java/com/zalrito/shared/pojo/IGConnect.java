/*
 * Holds a connect item's name, type, integer value, label, title and action, and passes it through
 * a Parcel. The only constructor reads from a Parcel and is package-private, so within this file
 * instances come from CREATOR. value is the only field with a setter.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class IGConnect implements Parcelable {

    private String name;

    private String type;

    private int value;

    private String label;

    private String title;

    private String action;

    // Constructor

    IGConnect(Parcel in) {

        // Read order matches writeToParcel: name, type, value, label, title, action.
        this.name = in.readString();
        this.type = in.readString();
        // value is an int, so it needs no null handling, unlike the string fields, which may
        // round-trip as null.
        this.value = in.readInt();
        this.label = in.readString();
        this.title = in.readString();
        this.action = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.value);
        dest.writeString(this.label);
        dest.writeString(this.title);
        dest.writeString(this.action);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public static final Creator<IGConnect> CREATOR = new Creator<IGConnect>() {

        @Override
        public IGConnect createFromParcel(Parcel in) {

            return new IGConnect(in);
        }

        @Override
        public IGConnect[] newArray(int size) {

            return new IGConnect[size];
        }
    };

    // Getters

    public String getName() {

        return name;
    }

    public String getType() {

        return type;
    }

    public int getValue() {

        return value;
    }

    public String getLabel() {

        return label;
    }

    public String getTitle() {

        return title;
    }

    /**
     * Changing value here changes what the next writeToParcel sends.
     */
    public void setValue(int value) {

        this.value = value;
    }

    public String getAction() {

        return action;
    }
}
