/*
 * Wraps the message returned after sending on top of the shared service response, and parcels it.
 */
package com.zalrito.shared.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrito.shared.pojo.ICConversation;
import com.zalrito.shared.pojo.ICServiceResponse;

public class ICSendResponse extends ICServiceResponse implements Parcelable {

    private ICConversation message;

    // Constructor

    public ICSendResponse() {

    }

    // Parcelable implementation

    protected ICSendResponse(Parcel in) {

        // Both parcel methods write the base class layout first and then the message, so the
        // two must stay symmetric.
        super(in);
        // readValue reads the type tag that writeValue put down and returns null if null was
        // written. The cast assumes the stored value is an ICConversation.
        message = (ICConversation) in.readValue(ICConversation.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
        // writeValue records the value's kind before its data, which lets a null message
        // round-trip without a separate flag.
        dest.writeValue(message);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public static final Creator<ICSendResponse> CREATOR = new Creator<ICSendResponse>() {

        @Override
        public ICSendResponse createFromParcel(Parcel in) {

            return new ICSendResponse(in);
        }

        @Override
        public ICSendResponse[] newArray(int size) {

            return new ICSendResponse[size];
        }
    };

    // Getters

    public ICConversation getMessage() {

        return message;
    }
}
