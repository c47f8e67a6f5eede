/*
 * One guest-list event with a name, day and month texts and four counts that callers may
 * overwrite. A Parcel round trip carries name, the counts, day and month, but not id, so id comes
 * back null.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICGuestlistEvent implements Parcelable {
    private String id, name, day, month;
    private int tickets, checkins, male, female;

    /**
     * Leaves every field null or zero.
     */
    public ICGuestlistEvent() {
    }

    /**
     * Reads name, check-ins, tickets, male, female, day and month. This order, with check-ins
     * before tickets, must match writeToParcel.
     */
    protected ICGuestlistEvent(Parcel in) {
        name = in.readString();
        checkins = in.readInt();
        tickets = in.readInt();
        male = in.readInt();
        female = in.readInt();
        day = in.readString();
        month = in.readString();
    }

    public static final Creator<ICGuestlistEvent> CREATOR = new Creator<ICGuestlistEvent>() {
        @Override
        public ICGuestlistEvent createFromParcel(Parcel in) {
            return new ICGuestlistEvent(in);
        }

        @Override
        public ICGuestlistEvent[] newArray(int size) {
            return new ICGuestlistEvent[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getCheckins() {
        return checkins;
    }

    public int getTickets() {
        return tickets;
    }

    public int getMale() {
        return male;
    }

    public int getFemale() {
        return female;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(checkins);
        dest.writeInt(tickets);
        dest.writeInt(male);
        dest.writeInt(female);
        dest.writeString(day);
        dest.writeString(month);
    }

    public String getId() {
        return id;
    }

    public void setTickets(int tickets) {
        this.tickets = tickets;
    }

    public void setCheckins(int checkins) {
        this.checkins = checkins;
    }

    public void setMale(int male) {
        this.male = male;
    }

    public void setFemale(int female) {
        this.female = female;
    }

    public void setName(String name) {
        this.name = name;
    }
}
