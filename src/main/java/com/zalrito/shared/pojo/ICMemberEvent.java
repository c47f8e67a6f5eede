/*
 * Describes an event-like card attached to a member, which holds lists of them as events, trips
 * and spots. It is filled by Gson from JSON and passed between screens as a Parcel. The parcel
 * constructor and writeToParcel must keep the same field order. favorite is an int flag flipped
 * through swapFavoriteTo, while deleteMode is set only through setDeleteMode.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ICMemberEvent implements Parcelable {

    private String color;
    /**
     * Gson maps the JSON key "text-color" onto this field.
     */
    @SerializedName("text-color")
    private String textColor;
    private String comment;

    public ICMemberEvent() {

    }

    public String getComment() {
        return comment;
    }

    private String title, titleLabel, photo, name, text, url, id, type, day, month, card;
    private int favorite;
    private boolean deleteMode;

    /**
     * Reads twelve values in the order writeToParcel writes them; color, textColor and comment
     * come last, so a new field has to be added at the same position on both sides.
     */
    protected ICMemberEvent(Parcel in) {
        title = in.readString();
        photo = in.readString();
        name = in.readString();
        text = in.readString();
        url = in.readString();
        id = in.readString();
        favorite = in.readInt();
        card = in.readString();
        type = in.readString();
        color = in.readString();
        textColor = in.readString();
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(photo);
        dest.writeString(name);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeString(id);
        dest.writeInt(favorite);
        dest.writeString(card);
        dest.writeString(type);
        dest.writeString(color);
        dest.writeString(textColor);
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICMemberEvent> CREATOR = new Creator<ICMemberEvent>() {
        @Override
        public ICMemberEvent createFromParcel(Parcel in) {
            return new ICMemberEvent(in);
        }

        @Override
        public ICMemberEvent[] newArray(int size) {
            return new ICMemberEvent[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public int getFavorite() {
        return favorite;
    }

    /**
     * Stores true as 1 and false as 0, the form getFavorite returns.
     */
    public void swapFavoriteTo(boolean e) {
        favorite = e ? 1 : 0;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only the card value "full" returns true; null or any other value returns false.
     */
    public boolean isNewCard() {
        return "full".equals(card);
    }

    public String getType() {
        return type;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getTitleLabel() {
        return titleLabel;
    }

    public void setTitleLabel(String titleLabel) {
        this.titleLabel = titleLabel;
    }

    public String getColor() {
        return color;
    }

    public String getTextColor() {
        return textColor;
    }

}
