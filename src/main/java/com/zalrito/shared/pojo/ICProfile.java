/*
 * Holds a member's profile details as strings, such as home city, education, zodiac and a set of
 * lifestyle answers, plus a list of languages. hasLifestyle reports whether any lifestyle answer
 * is present. Values arrive from JSON, where home-city and family-plans are mapped by
 * SerializedName, or through setters for some fields. The object travels as a Parcelable:
 * writeToParcel emits twenty-three strings and one string list, and the Parcel constructor reads
 * them in the same order.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ICProfile implements Parcelable {

    /***********************************************************************************************
     *
     * Constructor & Parcelable protocol
     */

    public static final Creator<ICProfile> CREATOR = new Creator<ICProfile>() {
        @Override
        public ICProfile createFromParcel(Parcel in) {
            return new ICProfile(in);
        }

        @Override
        public ICProfile[] newArray(int size) {
            return new ICProfile[size];
        }
    };

    /**
     * The string list sits between branca and familyPlans, so any shift in this sequence misaligns
     * every later string.
     */
    protected ICProfile(Parcel in) {
        city = in.readString();
        neighbourhood = in.readString();
        nationality = in.readString();
        calendar = in.readString();
        industry = in.readString();
        children = in.readString();
        smoker = in.readString();
        height = in.readString();
        education = in.readString();
        gender_extra = in.readString();
        education_name = in.readString();
        friends = in.readString();
        vaccinated = in.readString();
        zodiac = in.readString();
        branca = in.readString();
        // readStringList fills an existing list instead of returning one, so a fresh ArrayList is
        // created first.
        languages = new ArrayList<>();
        in.readStringList(languages);
        familyPlans = in.readString();
        pets = in.readString();
        drinking = in.readString();
        cannabis = in.readString();
        exercise = in.readString();
        diet = in.readString();
        religion = in.readString();
        politics = in.readString();
    }

    /**
     * Leaves every field null, so on such an instance hasLifestyle returns false and getLanguages
     * returns null until values are set.
     */
    public ICProfile() {}

    /**
     * Checks ten fields: the eight lifestyle answers plus children and smoker, while city,
     * education and the other background fields don't count. Only null means absent, so an empty
     * string counts as present. A profile with just smoker set to an empty string returns true,
     * and one with just city set returns false.
     */
    public boolean hasLifestyle() {
        if (this.familyPlans != null || this.pets != null || this.drinking != null ||
                this.cannabis != null || this.exercise != null || this.diet != null ||
                this.religion != null || this.politics != null || this.children != null ||
                this.smoker != null) return true;
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings may be written, and the constructor reads them back as null.
        dest.writeString(city);
        dest.writeString(neighbourhood);
        dest.writeString(nationality);
        dest.writeString(calendar);
        dest.writeString(industry);
        dest.writeString(children);
        dest.writeString(smoker);
        dest.writeString(height);
        dest.writeString(education);
        dest.writeString(gender_extra);
        dest.writeString(education_name);
        dest.writeString(friends);
        dest.writeString(vaccinated);
        dest.writeString(zodiac);
        dest.writeString(branca);
        // Written between branca and familyPlans, at the same spot where the constructor calls
        // readStringList.
        dest.writeStringList(languages);
        dest.writeString(familyPlans);
        dest.writeString(pets);
        dest.writeString(drinking);
        dest.writeString(cannabis);
        dest.writeString(exercise);
        dest.writeString(diet);
        dest.writeString(religion);
        dest.writeString(politics);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /***********************************************************************************************
     *
     * Public methods
     */

    public String getCity() {
        return city;
    }

    public String getCalendar() {
        return calendar;
    }

    public String getIndustry() {
        return industry;
    }

    public String getVaccinated() {
        return vaccinated;
    }

    public String getChildren() {
        return children;
    }

    public String getSmoker() {
        return smoker;
    }

    public String getNationality() {
        return nationality;
    }

    public String getHeight() {
        return height;
    }

    public String getEducation() {
        return education;
    }

    public String getGenderExtra() {
        return gender_extra;
    }

    public String getEducationName() {
        return education_name;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getBranca() {
        return branca;
    }

    public String getFriends() {
        return friends;
    }

    public String getNeighbourhood() {
        return neighbourhood;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getLanguages() {
        return languages;
    }

    public String getFamilyPlans() {
        return familyPlans;
    }

    public String getPets() {
        return pets;
    }

    public String getDrinking() {
        return drinking;
    }

    public String getCannabis() {
        return cannabis;
    }

    public String getExercise() {
        return exercise;
    }

    public String getDiet() {
        return diet;
    }

    public String getReligion() {
        return religion;
    }

    public String getPolitics() {
        return politics;
    }

    /**
     * Only nine fields have setters; the rest change only through reflective JSON decoding or the
     * Parcel constructor.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    public void setSmoker(String smoker) {
        this.smoker = smoker;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEducationName(String education_name) {
        this.education_name = education_name;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    /***********************************************************************************************
     *
     * Properties
     */

    @SerializedName("home-city") private String city;

    private String neighbourhood;

    private String nationality;

    private String calendar;

    private String industry;

    private String children;

    private String smoker;

    private String height;

    private String education;

    private String gender_extra;

    private String education_name;

    private String friends;

    private String vaccinated;

    private String zodiac;

    private String branca;

    private List<String> languages;

    /**
     * Bound to the JSON key family-plans; it is one of the ten fields hasLifestyle checks.
     */
    @SerializedName("family-plans") private String familyPlans;

    private String pets;

    private String drinking;

    private String cannabis;

    private String exercise;

    private String diet;

    private String religion;

    private String politics;
}
