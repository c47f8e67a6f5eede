/*
 * Carries the data for one configurable button: label, type, action, color, target details and a
 * string map of extra data. It is Parcelable, and the parcel constructor rebuilds the fields in
 * the same order that writeToParcel writes them.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ICButton implements Parcelable {

    public static final Creator<ICButton> CREATOR = new Creator<ICButton>() {
        @Override
        public ICButton createFromParcel(Parcel in) {
            return new ICButton(in);
        }

        @Override
        public ICButton[] newArray(int size) {
            return new ICButton[size];
        }
    };
    private String label, type, action, color, permissions, value, picture, url, subject, recipient, day, month, text, mov, click;
    private HashMap<String, String> data;
    private int button, discount;

    public ICButton() {
    }

    /**
     * Order and types must match writeToParcel exactly: six strings, the data map, two strings,
     * the discount int, then two more strings.
     */
    protected ICButton(Parcel in) {
        label = in.readString();
        type = in.readString();
        action = in.readString();
        color = in.readString();
        permissions = in.readString();
        value = in.readString();
        // A fresh HashMap is created first because readMap fills an existing map rather than
        // returning one, so data is non-null after unparcelling.
        data = new HashMap<>();
        in.readMap(data, String.class.getClassLoader());
        picture = in.readString();
        url = in.readString();
        discount = in.readInt();
        subject = in.readString();
        recipient = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(type);
        dest.writeString(action);
        dest.writeString(color);
        dest.writeString(permissions);
        dest.writeString(value);
        dest.writeMap(data);
        dest.writeString(picture);
        dest.writeString(url);
        dest.writeInt(discount);
        dest.writeString(subject);
        dest.writeString(recipient);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public String getColor() {
        return color;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter this button's data.
     */
    public HashMap<String, String> getData() {
        return data;
    }

    public void setData(HashMap<String, String> data) {
        this.data = data;
    }

    public String getPicture() {
        return picture;
    }

    public int getDiscount() {
        return discount;
    }

    public String getText() {
        return text;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    /**
     * True only when the integer button field is exactly 1.
     */
    public boolean hasButton() {
        return button == 1;
    }

    public String getMov() {
        return mov;
    }

    public String getClick() {
        return click;
    }

    public String getSubject() {
        return subject;
    }

    public String getRecipient() {
        return recipient;
    }
}
