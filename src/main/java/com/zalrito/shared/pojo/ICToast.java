/*
 * A toast's data as Gson reads it from a service reply and as it crosses a Parcel between
 * components. Gson fills the private fields directly, so no setter is needed for reading. Code
 * that builds a toast itself uses the two-argument constructor and then the setters. The Parcel
 * constructor reads the six strings in the order that writeToParcel writes them, so the two must
 * change together.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A toast that a service reply carries (or the app builds): its type ("error", "success", ...),
 * text, an optional photo and the member it is about, with the label of the button that opens it.
 */
public class ICToast implements Parcelable {

    private String type, text, photo;
    /**
     * Without these annotations Gson would look for the keys userId, userName and openLabel and
     * leave these fields null.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("open_label")
    private String openLabel;

    public ICToast() {

    }

    /**
     * Leaves photo, userId, userName and openLabel null; the setters add them afterwards.
     */
    public ICToast(String type, String text) {
        this.type = type;
        this.text = text;
    }

    protected ICToast(Parcel in) {
        type = in.readString();
        text = in.readString();
        photo = in.readString();
        userId = in.readString();
        userName = in.readString();
        openLabel = in.readString();
    }

    public static final Creator<ICToast> CREATOR = new Creator<ICToast>() {
        @Override
        public ICToast createFromParcel(Parcel in) {
            return new ICToast(in);
        }

        @Override
        public ICToast[] newArray(int size) {
            return new ICToast[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the read order of the Parcel constructor: type, text, photo, userId,
        // userName, openLabel. A null string is written and read back as null.
        dest.writeString(type);
        dest.writeString(text);
        dest.writeString(photo);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(openLabel);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOpenLabel() {
        return openLabel;
    }

    public void setOpenLabel(String openLabel) {
        this.openLabel = openLabel;
    }
}
