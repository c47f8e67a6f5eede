/*
 * Holds one message made of a type, a title, a text, two ints named trim and size, and a photo
 * string, and passes it between Android components as a Parcelable. CREATOR rebuilds an instance
 * through the protected Parcel constructor, which must read fields in the same order writeToParcel
 * writes them.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICMemberMessage implements Parcelable {

    /***********************************************************************************************
     *
     * Static class
     */

    public enum Type {

        /**
         * Each constant carries a lowercase string in value. The type field below is a plain
         * String, not a Type, so it can hold any text.
         */
        ABOUT("about"), CITIES("cities"), PLACES("places"), TIME("time");

        public String value;

        Type(String value) {
            this.value = value;
        }

    }

    /**
     * The Parcelable framework calls createFromParcel to rebuild an instance; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<ICMemberMessage> CREATOR = new Creator<ICMemberMessage>() {
        @Override
        public ICMemberMessage createFromParcel(Parcel in) {
            return new ICMemberMessage(in);
        }

        @Override
        public ICMemberMessage[] newArray(int size) {
            return new ICMemberMessage[size];
        }
    };

    /***********************************************************************************************
     *
     * Constructor & Parcelable protocol
     */

    protected ICMemberMessage(Parcel in) {
        // Read order must match writeToParcel exactly: three strings, then trim and size as ints, then photo.
        this.type = in.readString();
        this.title = in.readString();
        this.text = in.readString();
        this.trim = in.readInt();
        this.size = in.readInt();
        this.photo = in.readString();
    }

    /**
     * Leaves every string null and trim and size at zero. The class has no setters, so only the
     * Parcel constructor or reflection gives the fields other values.
     */
    public ICMemberMessage() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two ints sit between the strings, so moving or dropping any write here shifts every
        // later read in the constructor.
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeInt(trim);
        dest.writeInt(size);
        dest.writeString(photo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /***********************************************************************************************
     *
     * Public methods
     */

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getTrim() {
        return trim;
    }

    public int getSize() {
        return size;
    }

    public String getPhoto() {
        return photo;
    }

    /***********************************************************************************************
     *
     * Properties
     */

    private String type,title,text;

    private int trim,size;

    private String photo;

}
