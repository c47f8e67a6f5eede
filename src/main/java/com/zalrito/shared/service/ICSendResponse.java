package com.zalrito.shared.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrito.shared.pojo.ICConversation;
import com.zalrito.shared.pojo.ICServiceResponse;

/**
 * Response to sending a message. Gson fills message from the JSON.
 */
public class ICSendResponse extends ICServiceResponse implements Parcelable {

    private ICConversation message;

    // Constructor

    public ICSendResponse() {

    }

    // Parcelable implementation

    protected ICSendResponse(Parcel in) {

        // Both parcel methods delegate only to the base class, so the base layout is the whole
        // parcel and the two must stay symmetric.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);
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
