/*
 * Holds a titled map position (latitude, longitude and zoom level) so Android can carry it between
 * components as a Parcel. The protected constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR is the hook the platform uses to rebuild instances.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class ICLocation implements Parcelable {

    private String title;
    private double lat,lng;
    private float zoom;

    public ICLocation() {

    }

    /**
     * Reads title, lat, lng and zoom in that fixed order; changing the order here or in
     * writeToParcel alone would shift every value into the wrong field.
     */
    protected ICLocation(Parcel in) {
        title = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        zoom = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeFloat(zoom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICLocation> CREATOR = new Creator<ICLocation>() {
        @Override
        public ICLocation createFromParcel(Parcel in) {
            return new ICLocation(in);
        }

        @Override
        public ICLocation[] newArray(int size) {
            return new ICLocation[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public float getZoom() {
        return zoom;
    }
}
