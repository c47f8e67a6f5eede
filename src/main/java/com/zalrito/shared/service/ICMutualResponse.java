/*
 * Holds a titled list of mutual members returned by the service, and parcels it after the shared
 * response fields. getUsers returns the list stored in the mutual field.
 */
package com.zalrito.shared.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICServiceResponse;

import java.util.List;

public class ICMutualResponse extends ICServiceResponse implements Parcelable {

    private String title;

    private List<ICMember> mutual;

    // Constructor

    public ICMutualResponse() {

    }

    // Parcelable implementation

    protected ICMutualResponse(Parcel in) {

        // Reads the base fields, then title, then the members, mirroring writeToParcel. A null
        // member list was written as -1 and comes back null.
        super(in);
        this.title = in.readString();
        this.mutual = in.createTypedArrayList(ICMember.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeTypedList(this.mutual);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public static final Creator<ICMutualResponse> CREATOR = new Creator<ICMutualResponse>() {

        @Override
        public ICMutualResponse createFromParcel(Parcel in) {

            return new ICMutualResponse(in);
        }

        @Override
        public ICMutualResponse[] newArray(int size) {

            return new ICMutualResponse[size];
        }
    };

    // Getters

    public String getTitle() {

        return title;
    }

    public List<ICMember> getUsers() {

        // Returns the stored list itself, not a copy.
        return mutual;
    }
}
