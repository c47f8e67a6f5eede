/*
 * Wraps a single name string for a widget's data and carries it across a Parcel by writing and
 * reading that one string.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICWidgetData implements Parcelable {

    private String name;

    // Constructor

    public ICWidgetData() {

    }

    // Parcelable implementation

    protected ICWidgetData(Parcel in) {

        // A null name round-trips as null. The no-argument constructor leaves name null.
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(name);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public static final Creator<ICWidgetData> CREATOR = new Creator<ICWidgetData>() {

        @Override
        public ICWidgetData createFromParcel(Parcel in) {

            return new ICWidgetData(in);
        }

        @Override
        public ICWidgetData[] newArray(int size) {

            return new ICWidgetData[size];
        }
    };

    // Getters

    public String getName() {

        return name;
    }
}
