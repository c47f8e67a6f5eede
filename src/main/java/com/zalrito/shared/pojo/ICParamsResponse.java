/*
 * Holds parameter lists on top of ICServiceResponse: city filter options and three ICPush lists
 * for push, location and background location, plus a title and a label. Parceling writes the base
 * part first, then the four typed lists and the two strings. The Parcel constructor reads them
 * back in the same order, building each list through its element type's CREATOR.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ICParamsResponse extends ICServiceResponse implements Parcelable {

    public static final Creator<ICParamsResponse> CREATOR = new Creator<ICParamsResponse>() {
        @Override
        public ICParamsResponse createFromParcel(Parcel in) {
            return new ICParamsResponse(in);
        }

        @Override
        public ICParamsResponse[] newArray(int size) {
            return new ICParamsResponse[size];
        }
    };

    /***********************************************************************************************
     *
     * Constructor & Parcelable protocol
     */

    protected ICParamsResponse(Parcel in) {
        super(in);
        // A null list is written as a length of -1 and comes back null here, so the getters can
        // return null after a round trip.
        this.view_city_id = in.createTypedArrayList(ICFilterOption.CREATOR);
        this.push = in.createTypedArrayList(ICPush.CREATOR);
        // location and location_background hold the same element type as push, so all three use
        // ICPush.CREATOR.
        this.location = in.createTypedArrayList(ICPush.CREATOR);
        this.location_background = in.createTypedArrayList(ICPush.CREATOR);
        this.title = in.readString();
        this.label = in.readString();
    }
    public ICParamsResponse() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(view_city_id);
        dest.writeTypedList(push);
        dest.writeTypedList(location);
        dest.writeTypedList(location_background);
        dest.writeString(title);
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /***********************************************************************************************
     *
     * Public methods
     */

    public List<ICFilterOption> getViewCityIds() {
        // The getters return the stored lists themselves, so changes made by callers reach this
        // object.
        return view_city_id;
    }

    public List<ICPush> getPushes() {
        return push;
    }

    public List<ICPush> getLocations() {
        return location;
    }

    public List<ICPush> getBackgroundLocations() {
        return location_background;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    /***********************************************************************************************
     *
     * Properties
     */

    private List<ICFilterOption> view_city_id;

    private List<ICPush> push;

    private List<ICPush> location;

    private List<ICPush> location_background;

    private String title, label;

}
