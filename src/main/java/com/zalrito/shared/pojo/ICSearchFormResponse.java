/*
 * Holds the search form a service returns: a title, a subtitle, an access flag and one filter,
 * field or button object per search criterion. Gson reads them from JSON keys that match the field
 * names or their @SerializedName values. Screens read each part through getters and may swap the
 * lifestyles filter through its setter. clone() gives a separate working copy, so edits to filter
 * values need not touch the received form.
 */
package com.zalrito.shared.pojo;

import com.google.gson.annotations.SerializedName;

public class ICSearchFormResponse extends ICServiceResponse {

    private String title;

    private String subtitle;

    private boolean access;

    private ICField text;

    private ICSlideFilter age;

    private ICSingleSelectFilter gender;

    private ICSlideFilter height;

    private ICFilter education;

    private ICFilter smoker;

    private ICFilter children;

    private ICButton search;

    private ICButton reset;

    private ICFilter vip;

    private ICField education_name;

    private ICField job_title;

    private ICFilter industry;

    private ICFilter nationality;

    private ICFilter zodiac;

    /**
     * Some snake_case JSON keys are mapped to camelCase fields here, while education_name,
     * job_title and age_filter keep the JSON spelling as their field names.
     */
    @SerializedName("dating_intentions")
    private ICFilter datingIntentions;

    private ICFilter politics;

    private ICFilter religion;

    @SerializedName("lifestyles")
    private ICLifestylesFilter lifestyles;

    @SerializedName("free_with_complete_profile")
    private ICSearchFormCompleteProfile freeWithCompleteProfile;

    private ICSingleSelectFilter city;

    private ICSwitchFilter age_filter;

    public boolean hasAccess() {
        return this.access;
    }

    public ICField getText() {
        return text;
    }

    public ICSlideFilter getAge() {
        return age;
    }

    public ICSingleSelectFilter getGender() {
        return gender;
    }

    public ICSlideFilter getHeight() {
        return height;
    }

    public ICFilter getEducation() {
        return education;
    }

    public ICFilter getSmoker() {
        return smoker;
    }

    public ICFilter getChildren() {
        return children;
    }

    public ICButton getSearch() {
        return search;
    }

    public ICButton getReset() {
        return reset;
    }

    public ICFilter getVip() {
        return vip;
    }

    public ICField getEducation_name() {
        return education_name;
    }

    public ICField getJob_title() {
        return job_title;
    }

    public ICFilter getIndustry() {
        return industry;
    }

    public ICFilter getNationality() {
        return nationality;
    }

    public ICFilter getZodiac() {
        return zodiac;
    }

    public ICFilter getDatingIntentions() {
        return datingIntentions;
    }

    public ICFilter getPolitics() {
        return politics;
    }

    public ICFilter getReligion() {
        return religion;
    }

    public ICLifestylesFilter getLifestyles() {
        return lifestyles;
    }

    public ICSingleSelectFilter getCity() {
        return city;
    }

    public ICSwitchFilter getAgeFilter() {
        return age_filter;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ICSearchFormCompleteProfile getFreeWithCompleteProfile() {
        return freeWithCompleteProfile;
    }

    /**
     * This is the class's only mutator, and it replaces the lifestyles filter. A copy taken
     * earlier keeps the object that lifestyles.clone() returned.
     */
    public void setLifestyles(ICLifestylesFilter lifestyles) {
        this.lifestyles = lifestyles;
    }

    @Override
    public ICSearchFormResponse clone() {
        ICSearchFormResponse response = new ICSearchFormResponse();

        response.title = title;
        response.subtitle = subtitle;

        response.access = access;
        if (text != null) response.text = text.clone();
        if (age != null) response.age = age.clone();
        if (age_filter != null) response.age_filter = age_filter.clone();
        if (height != null) response.height = height.clone();
        if (city != null) response.city = city.clone();
        if (education != null) response.education = education.clone();
        if (smoker != null) response.smoker = smoker.clone();
        if (children != null) response.children = children.clone();
        if (religion != null) response.religion = religion.clone();
        if (politics != null) response.politics = politics.clone();
        if (zodiac != null) response.zodiac = zodiac.clone();
        if (datingIntentions != null) response.datingIntentions = datingIntentions.clone();
        if (gender != null) response.gender = gender.clone();
        // search and reset are assigned by reference, so the copy and the source share the same
        // button objects.
        response.search = search;
        response.reset = reset;
        if (vip != null) response.vip = vip.clone();
        if (education_name != null) response.education_name = education_name.clone();
        if (job_title != null) response.job_title = job_title.clone();
        if (industry != null) response.industry = industry.clone();
        if (nationality != null) response.nationality = nationality.clone();
        if (freeWithCompleteProfile != null) response.freeWithCompleteProfile = freeWithCompleteProfile.clone();
        if (lifestyles != null) response.lifestyles = lifestyles.clone();

        // Fields inherited from ICServiceResponse, such as success, toasts and alerts, are not set
        // here and keep their defaults in the copy.
        return response;
    }
}
