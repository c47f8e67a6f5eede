/*
 * Holds the content of a placeholder: a picture, a title, a text, and a button label and URL read
 * from hyphenated JSON keys. It travels as a Parcelable whose constructor reads the five strings
 * in the order writeToParcel writes them.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ICPlaceholder implements Parcelable {

    /***********************************************************************************************
     *
     * Constructor & parcelable protocol
     */

    public static final Creator<ICPlaceholder> CREATOR = new Creator<ICPlaceholder>() {
        @Override
        public ICPlaceholder createFromParcel(Parcel in) {
            return new ICPlaceholder(in);
        }

        @Override
        public ICPlaceholder[] newArray(int size) {
            return new ICPlaceholder[size];
        }
    };

    /**
     * There is no public constructor, so instances come only from this Parcel path or from
     * reflective decoding.
     */
    protected ICPlaceholder(Parcel in) {
        picture = in.readString();
        title = in.readString();
        text = in.readString();
        label = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order picture, title, text, label, url must match the constructor; the order in
        // which fields are declared does not matter to the parcel.
        dest.writeString(picture);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(label);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /***********************************************************************************************
     *
     * Public methods
     */

    public String getPicture() {
        return picture;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /***********************************************************************************************
     *
     * Properties
     */

    private String picture, text, title;

    /**
     * label and url are bound to the JSON keys button-label and button-url.
     */
    @SerializedName("button-label") private String label;

    @SerializedName("button-url") private String url;

}
