/*
 * Holds a member's id, name, photo, last-online string, age and gender, with getters and setters.
 * It parcels them as four strings followed by two ints. The Parcel constructor reads them back in
 * that order.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The short form of a member that the lists carry (id, name, age, gender, photo and last time
 * online); ICMember adds the rest. A subclass parcels these fields first, through super.
 */
public class ICMemberShortInfo implements Parcelable {

    /**
     * The fields are protected so a subclass can read them and restore them in its own Parcel
     * constructor.
     */
    protected String id, name, photo, lastonline;
    /**
     * Age and gender stay 0 when no value is set.
     */
    protected int age, gender;

    public ICMemberShortInfo() {

    }

    /**
     * The read order must match writeToParcel: four strings, then two ints. Any shift puts values
     * into the wrong fields.
     */
    protected ICMemberShortInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        photo = in.readString();
        lastonline = in.readString();
        age = in.readInt();
        gender = in.readInt();
    }

    /**
     * A subclass that adds fields writes them after calling this method, so its constructor reads
     * them after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(lastonline);
        dest.writeInt(age);
        dest.writeInt(gender);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This CREATOR always builds the base class. A parcel read through it yields a plain
     * ICMemberShortInfo and never a subclass.
     */
    public static final Creator<ICMemberShortInfo> CREATOR = new Creator<ICMemberShortInfo>() {
        @Override
        public ICMemberShortInfo createFromParcel(Parcel in) {
            return new ICMemberShortInfo(in);
        }

        @Override
        public ICMemberShortInfo[] newArray(int size) {
            return new ICMemberShortInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLastonline() {
        return lastonline;
    }

    public void setLastonline(String lastonline) {
        this.lastonline = lastonline;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
