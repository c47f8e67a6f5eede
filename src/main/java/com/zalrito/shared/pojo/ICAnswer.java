/*
 * Holds one answer option: its text, an integer named common and the text for a popup, with the
 * popup text filled from the JSON key "popup-text" when Gson builds it. It is Parcelable, so it
 * can travel between Android components, and writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ICAnswer implements Parcelable {

    private String answer;
    private int common;

    /**
     * The JSON key contains a hyphen, which cannot be a Java field name, so this annotation maps
     * it.
     */
    @SerializedName("popup-text")
    private String popupText;

    public ICAnswer(String answer, int common, String popupText) {
        this.answer = answer;
        this.common = common;
        this.popupText = popupText;
    }

    public ICAnswer() {}

    /**
     * Reads answer, common, popupText in the same order writeToParcel writes them; reordering
     * either side corrupts the values read.
     */
    protected ICAnswer(Parcel in) {
        answer = in.readString();
        common = in.readInt();
        popupText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer);
        dest.writeInt(common);
        dest.writeString(popupText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAnswer() {
        return answer;
    }

    public int getCommon() {
        return common;
    }

    public String getPopupText() {
        return popupText;
    }

    public static final Creator<ICAnswer> CREATOR = new Creator<ICAnswer>() {
        @Override
        public ICAnswer createFromParcel(Parcel in) {
            return new ICAnswer(in);
        }

        @Override
        public ICAnswer[] newArray(int size) {
            return new ICAnswer[size];
        }
    };
}
