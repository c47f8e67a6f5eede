/*
 * Holds one socket message decoded from JSON: a type, a count, a user id, alert text, an open
 * label, a data payload, a match alert and screening alert slides. It is not Parcelable and has no
 * setters, so only reflective decoding such as Gson fills it.
 */
package com.zalrito.shared.pojo;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.models.registering.ICScreeningAlertSlide;

import java.util.List;

public class ICMessageSocket {

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }

    public ICSocketData getData() {
        return data;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getAlert() {
        return alert;
    }

    public String getOpenLabel() {
        return openLabel;
    }

    public ICMatchAlert getMatchAlert() {
        return full;
    }

    public List<ICScreeningAlertSlide> getScreeningAlert() {
        return screening;
    }

    private int count;
    private String type;
    private int user_id;
    private String alert;
    @SerializedName("open-label") private String openLabel;
    private ICSocketData data;
    private ICMatchAlert full;
    private List<ICScreeningAlertSlide> screening;
}
