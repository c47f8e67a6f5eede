package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the push, location and background-location lists of ICParamsResponse. Nothing
 * reads its fields; it is carried through parcels only.
 */
public class ICPush implements Parcelable {

    public ICPush() {
    }

    protected ICPush(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICPush> CREATOR = new Creator<ICPush>() {
        @Override
        public ICPush createFromParcel(Parcel in) {
            return new ICPush(in);
        }

        @Override
        public ICPush[] newArray(int size) {
            return new ICPush[size];
        }
    };
}
