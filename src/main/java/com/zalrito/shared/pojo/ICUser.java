/*
 * Describes a user account and profile: identity and contact details, city view and location,
 * several int-coded settings, profile details, and nested button, permission, plan and
 * face-verification objects, with two fields read from snake_case JSON keys via SerializedName. A
 * subset of the string and number fields crosses Android parcels, so the Parcel constructor and
 * writeToParcel must keep the same order and types. Setters let callers update settings such as
 * push, location, photo and ghost in place, and getGenderString turns the numeric gender code into
 * a fixed English label.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ICUser implements Parcelable {

    private String id;
    private String email;
    private String firstname;
    private String lastname;
    private int subscribe;
    private String view_city_id;
    private String viewCityLabel;
    private int city_live;
    private int gender;
    private int push;
    private int location;
    private int location_map;
    private String ghost;
    private long locationtime;
    private double lng;
    private double lat;
    private int approved;
    private String protect;
    private String photo;
    private String wallTitle;
    private String age;
    private String job_title;
    private String added;
    private double profile_fullness;
    private String uuid;
    private String education;
    private String industry;
    private String nationality;
    private String locale;
    /**
     * The nested objects come only from JSON mapping; the parcel methods handle just the strings
     * and numbers they list.
     */
    private ICButton button;
    private ICPermission permission;
    private ICPlan plan;
    @SerializedName("face_verification") private FaceVerificationSettings faceVerification;
    @SerializedName("star_sign_name") private String starSignName;
    /** The header wave's three values, each a percentage of the screen width (see view.WaveView). */
    private double[] curve;

    /**
     * Gives an instance with every field at its Java default: null for objects, 0 for ints and
     * longs, 0.0 for doubles.
     */
    public ICUser(){

    }

    /**
     * Reads 25 values whose types must match writeToParcel one for one; a readInt where a string
     * was written, for example, would misalign every value after it.
     */
    protected ICUser(Parcel in) {
        id = in.readString();
        email = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        subscribe = in.readInt();
        view_city_id = in.readString();
        city_live = in.readInt();
        gender = in.readInt();
        push = in.readInt();
        location = in.readInt();
        location_map = in.readInt();
        // Read as a long to match writeLong, so locationtime keeps its full 64-bit range.
        locationtime = in.readLong();
        // lng comes before lat in the parcel on both sides.
        lng = in.readDouble();
        lat = in.readDouble();
        approved = in.readInt();
        photo = in.readString();
        protect = in.readString();
        profile_fullness = in.readDouble();
        age = in.readString();
        job_title = in.readString();
        ghost = in.readString();
        added = in.readString();
        uuid = in.readString();
        locale = in.readString();
        starSignName = in.readString();
    }

    public static final Creator<ICUser> CREATOR = new Creator<ICUser>() {
        @Override
        public ICUser createFromParcel(Parcel in) {
            return new ICUser(in);
        }

        @Override
        public ICUser[] newArray(int size) {
            return new ICUser[size];
        }
    };

    public String getId(){
        return id;
    }

    public String getEmail(){
        return email;
    }

    public String getFirstname(){
        return firstname;
    }

    public String getLastname(){
        return lastname;
    }

    public int getSubscribe(){
        return subscribe;
    }

    public String getViewCityId(){
        return view_city_id;
    }

    public int getCity_live(){
        return city_live;
    }

    public int getGender(){
        return gender;
    }

    public int getPush(){
        return push;
    }

    public int getLocation(){
        return location;
    }

    public long getLocationtime(){
        return locationtime;
    }

    public double getLng(){
        return lng;
    }

    public double getLat(){
        return lat;
    }

    public int getApproved(){
        return approved;
    }

    /**
     * Returns the array itself, not a copy, so a caller writing into it changes this user's curve
     * too.
     */
    public double[] getCurve(){
        return curve;
    }

    public String getPhoto(){
        return photo;
    }

    /**
     * Replaces the stored photo string; a later writeToParcel carries the new value.
     */
    public void setPhoto(String photo){
        this.photo = photo;
    }

    public int getLocation_map() {
        return location_map;
    }

    public void setViewCityId(String viewCityId){
        this.view_city_id = viewCityId;
    }

    public void setPush(int push){
        this.push = push;
    }

    public void setLocation(int location){
        this.location = location;
    }

    public void setLocation_map(int location_map){
        this.location_map = location_map;
    }

    /**
     * The protect field is exposed as getProtected and setProtected and holds a string, not a
     * boolean.
     */
    public String getProtected() {
        return protect;
    }

    public void setProtected(String val){
        this.protect = val;
    }

    public double getProfile_fullness(){
        return profile_fullness;
    }

    public void setProfile_fullness(double fullness) {
        this.profile_fullness = fullness;
    }

    public String getAge(){
        return age;
    }

    public String getJob_title(){
        return job_title;
    }

    public void setGhost(String ghost) {
        this.ghost = ghost;
    }

    public String getGhost() {
        return ghost;
    }

    public ICButton getButton() {
        return button;
    }

    public String getViewCityLabel() {
        return viewCityLabel;
    }

    public void setViewCityLabel(String viewCityLabel) {
        this.viewCityLabel = viewCityLabel;
    }

    public String getWallTitle() {
        return wallTitle;
    }

    public void setWallTitle(String wallTitle) {
        this.wallTitle = wallTitle;
    }

    /**
     * Returns the added field.
     */
    public String getSignup() {
        return added;
    }

    public ICPermission getPermission() {
        return permission;
    }

    public ICPlan getPlan() {
        return plan;
    }

    public String getEducation() {
        return education;
    }

    public String getIndustry() {
        return industry;
    }

    public String getNationality() {
        return nationality;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Maps codes 1 to 15 to fixed labels; any other value, including the default 0 of a freshly
     * created user, yields "Unknown". For example, gender 9 gives "NB Male Male" and gender 16
     * gives "Unknown".
     */
    public String getGenderString(){
        String gen;
        switch (gender) {
            case 1:
                gen = "Male";
                break;
            case 2:
                gen = "Female";
                break;
            case 3:
                gen = "Male Male";
                break;
            case 4:
                gen = "Female Female";
                break;
            case 5:
                gen = "Male Both";
                break;
            case 6:
                gen = "Female Both";
                break;
            // Codes 7 to 15 give labels that start with "NB".
            case 7:
                gen = "NB Male";
                break;
            case 8:
                gen = "NB Female";
                break;
            case 9:
                gen = "NB Male Male";
                break;
            case 10:
                gen = "NB Female Female";
                break;
            case 11:
                gen = "NB Poly Male";
                break;
            case 12:
                gen = "NB Poly Female";
                break;
            case 13:
                gen = "NB Seeking Poly Male";
                break;
            case 14:
                gen = "NB Seeking Poly Female";
                break;
            case 15:
                gen = "NB Seeking Male Female Poly";
                break;
            default:
                gen = "Unknown";
                break;
        }
        return gen;
    }

    public String getLocale() {
        return locale;
    }

    public FaceVerificationSettings getFaceVerification() {
        return faceVerification;
    }

    public String getStarSignName() {
        return starSignName;
    }

    public void setStarSignName(String starSignName) {
        this.starSignName = starSignName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same 25 values in the order the Parcel constructor reads them; a new field must
     * go in at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(email);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeInt(subscribe);
        dest.writeString(view_city_id);
        dest.writeInt(city_live);
        dest.writeInt(gender);
        dest.writeInt(push);
        dest.writeInt(location);
        dest.writeInt(location_map);
        dest.writeLong(locationtime);
        dest.writeDouble(lng);
        dest.writeDouble(lat);
        dest.writeInt(approved);
        dest.writeString(photo);
        dest.writeString(protect);
        dest.writeDouble(profile_fullness);
        dest.writeString(age);
        dest.writeString(job_title);
        dest.writeString(ghost);
        dest.writeString(added);
        dest.writeString(uuid);
        dest.writeString(locale);
        dest.writeString(starSignName);
    }

}
