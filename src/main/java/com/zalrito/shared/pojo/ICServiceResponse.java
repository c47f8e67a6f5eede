/*
 * Base model shared by service responses: a success flag, toast and alert lists, a load string and
 * other common parts filled from JSON, with Parcelable support for passing it between Android
 * components. Only success, toasts, alerts and load cross a Parcel. photo, type, update, details,
 * duplicateConfirmation and preloadedAlerts are left unset on the receiving side.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.models.consumable.Details;
import com.zalrito.shared.models.intro.ICDuplicateConfirmation;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic response model for all services.
 */

public class ICServiceResponse implements Parcelable {

    private boolean success;
    private List<ICToast> toasts;
    private List<ICAlert> alerts;
    private String load;
    public ICUpdate update;

    protected String photo;

    protected String type;

    @SerializedName("duplicate-confirmation")
    private ICDuplicateConfirmation duplicateConfirmation;

    @SerializedName("preloaded-alerts")
    private ArrayList<ICAlert> preloadedAlerts;

    protected Details details;

    public ICServiceResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ICToast> getToasts() {
        return toasts;
    }

    public List<ICAlert> getAlerts() {
        return alerts;
    }

    public String getPhoto() {
        return photo;
    }

    public String getType() {
        return type;
    }

    /**
     * Reads in exactly the order writeToParcel writes, and changing one side without the other
     * misaligns every value after it. The lists are created here because readTypedList fills a
     * list that already exists.
     */
    public ICServiceResponse(Parcel in) {
        success = in.readByte() != 0;
        toasts = new ArrayList<ICToast>();
        alerts = new ArrayList<ICAlert>();
        in.readTypedList(toasts, ICToast.CREATOR);
        in.readTypedList(alerts, ICAlert.CREATOR);
        load = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeTypedList(toasts);
        dest.writeTypedList(alerts);
        dest.writeString(load);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICServiceResponse> CREATOR = new Creator<ICServiceResponse>() {
        @Override
        public ICServiceResponse createFromParcel(Parcel in) {
            return new ICServiceResponse(in);
        }

        @Override
        public ICServiceResponse[] newArray(int size) {
            return new ICServiceResponse[size];
        }
    };

    public String getLoad() {
        return load;
    }

    public Details getDetails() {
        return details;
    }

    public ArrayList<ICAlert> getPreloadedAlerts() {
        return preloadedAlerts;
    }

    /**
     * Does nothing when alerts was never set. Otherwise it empties the same list that getAlerts()
     * returned.
     */
    public void clearAlerts() {
        if (alerts != null) {
            alerts.clear();
        }
    }

    public ICDuplicateConfirmation getDuplicateConfirmation() {
        return duplicateConfirmation;
    }
}
