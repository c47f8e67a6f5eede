/*
 * Holds the data for a wall screen: wall entries, members, placeholder and screen objects, timing
 * values such as heartbeat and like-tip timeout, and action strings read from hyphenated JSON
 * keys. It extends ICServiceResponse, so the parent's fields come first in a parcel: the Parcel
 * constructor calls super(in) before reading, and writeToParcel calls super.writeToParcel before
 * writing. Lists travel as typed lists and single objects as parcelables, restored through each
 * type's CREATOR or class loader.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ICWallResponse extends ICServiceResponse implements Parcelable {

    private String view_city_id;
    private String view_city_label;
    private List<ICWallEntry> wall;
    private String last;
    private ICPlaceholder placeholder;
    private ArrayList<ICMember> users;
    private ICScreen screen;
    private String format;
    private int heartbeat;
    private String like_tip;
    private int like_tip_timeout;
    private int tabs;
    private ICPaymentBanner banner;
    private String title;
    @SerializedName("like-action") private String likeAction;
    @SerializedName("superlike-action") private String superlikeAction;
    @SerializedName("skip-action") private String skipAction;
    @SerializedName("filters-action") private String filtersAction;
    @SerializedName("popup-action") private String popupAction;

    public ICWallResponse() {
    }

    public String getViewCityId(){
        return view_city_id;
    }

    public String getViewCityLabel() {
        return view_city_label;
    }

    public List<ICWallEntry> getWall(){
        return wall;
    }

    public String getLast(){
        return last;
    }

    public ICPlaceholder getPlaceholder(){
        return placeholder;
    }

    protected ICWallResponse(Parcel in) {
        // Must come first: the parent wrote its fields at the start of the parcel, so reading this
        // class's fields before them would misalign every value.
        super(in);
        view_city_id = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so wall and
        // users can be null after unparcelling.
        wall = in.createTypedArrayList(ICWallEntry.CREATOR);
        last = in.readString();
        // readParcelable reads the class name that writeParcelable stored and uses this class
        // loader to rebuild the object; a null placeholder or screen comes back as null.
        placeholder = in.readParcelable(ICPlaceholder.class.getClassLoader());
        users = in.createTypedArrayList(ICMember.CREATOR);
        screen = in.readParcelable(ICScreen.class.getClassLoader());
        format = in.readString();
        heartbeat = in.readInt();
        like_tip = in.readString();
        like_tip_timeout = in.readInt();
        tabs = in.readInt();
    }

    public static final Creator<ICWallResponse> CREATOR = new Creator<ICWallResponse>() {
        @Override
        public ICWallResponse createFromParcel(Parcel in) {
            return new ICWallResponse(in);
        }

        @Override
        public ICWallResponse[] newArray(int size) {
            return new ICWallResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first, matching the super(in) call in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(view_city_id);
        dest.writeTypedList(wall);
        dest.writeString(last);
        dest.writeParcelable(placeholder, flags);
        dest.writeTypedList(users);
        dest.writeParcelable(screen, flags);
        dest.writeString(format);
        dest.writeInt(heartbeat);
        dest.writeString(like_tip);
        dest.writeInt(like_tip_timeout);
        dest.writeInt(tabs);
    }

    /**
     * Returns the stored list itself, so changes made through it show in this response.
     */
    public ArrayList<ICMember> getUsers() {
        return users;
    }

    public ICScreen getScreen() {
        return screen;
    }

    public String getFormat() {
        return format;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public String getLikeTip() {
        return like_tip;
    }

    public int getLikeTipTimeout() {
        return like_tip_timeout;
    }

    public int getTabs() {
        return tabs;
    }

    public ICPaymentBanner getBanner() {
        return banner;
    }

    public String getTitle() {
        return title;
    }

    public String getLikeAction() {
        return likeAction;
    }

    public String getSuperlikeAction() {
        return superlikeAction;
    }

    public String getSkipAction() {
        return skipAction;
    }

    public String getFiltersAction() {
        return filtersAction;
    }

    public String getPopupAction() {
        return popupAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
