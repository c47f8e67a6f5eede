/*
 * Holds message, match and like counts that travel in a parcel as three ints in that order, and
 * looks them up by string key.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICCounters implements Parcelable {

    public static final Creator<ICCounters> CREATOR = new Creator<ICCounters>() {
        @Override
        public ICCounters createFromParcel(Parcel in) {
            return new ICCounters(in);
        }

        @Override
        public ICCounters[] newArray(int size) {
            return new ICCounters[size];
        }
    };
    public static String MESSAGE = "message";
    public static String MATCH = "match";
    public static String LIKE = "like";
    private int message, match, like;

    ICCounters() {
    }

    protected ICCounters(Parcel in) {
        message = in.readInt();
        match = in.readInt();
        like = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(message);
        dest.writeInt(match);
        dest.writeInt(like);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the key against the MESSAGE, MATCH and LIKE names; for example, get("match")
     * returns match. A null or unknown key returns 0, which cannot be told apart from a real zero
     * count.
     */
    public int get(String key) {
        if (MESSAGE.equals(key))
            return message;
        else if (MATCH.equals(key))
            return match;
        else if (LIKE.equals(key))
            return like;
        else
            return 0;
    }
}
