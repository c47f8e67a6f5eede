/*
 * Extends the service response with guest-list data: events split into past and upcoming, counts
 * of tickets, check-ins, males and females, a title, a member list and one guest. It declares
 * Parcelable but defines no parcel code of its own, so this class writes none of these fields.
 */
package com.zalrito.shared.pojo;

import android.os.Parcelable;

import java.util.List;

public class ICGuestListResponse extends ICServiceResponse implements Parcelable {

    private ICGuestListEvents events;
    private int tickets, checkins, male, female;
    private String title;
    private List<ICMember> users;
    private ICGuest guest;

    /**
     * Returns the events field under a different name.
     */
    public ICGuestListEvents getAllEvents() {
        return events;
    }

    public int getTickets() {
        return tickets;
    }

    public int getCheckins() {
        return checkins;
    }

    public int getMale() {
        return male;
    }

    public int getFemale() {
        return female;
    }

    public String getTitle() {
        return title;
    }

    public List<ICMember> getUsers() {
        return users;
    }

    public ICGuest getGuest() {
        return guest;
    }
}
