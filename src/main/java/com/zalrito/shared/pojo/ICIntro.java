/*
 * Holds intro and registration settings from a service response: slides with an autoplay value and
 * a flag for starting registration with a phone number. It also carries per-country phone
 * settings, a captcha key, buttons, login and terms data, an invite, an age-restriction flag and a
 * loosely typed labels map. The labels map supplies the login-reminder texts, where each %source%
 * in the reminder is replaced by a per-source label. A Parcel round trip carries only the base
 * response fields, the phone flag, slides, buttons, login and autoplay; every other field comes
 * back null, false or zero.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.models.intro.ICPhoneCode2;
import com.zalrito.shared.models.intro.ICPhoneSlide;

import java.util.ArrayList;
import java.util.Map;

public class ICIntro extends ICServiceResponse implements Parcelable {

    private ArrayList<ICSlide> slides;
    private int autoplay;

    @SerializedName("registration_starts_with_phone")
    private boolean registrationStartsFromPhone;

    @SerializedName("country_phone_configs")
    private ArrayList<ICPhoneCode2> phoneCodes;

    private ArrayList<ICPhoneSlide> phone;

    @SerializedName("recaptcha_key_id")
    private String captchaKey;

    private ICButtons buttons;
    private ICLogin login;
    private ICTos tos;

    @SerializedName("invite")
    private ICInvite invite;

    @SerializedName("is_age_restriction_enabled")
    private boolean ageRestrictionEnabled;

    /**
     * Untyped label map. Reminder texts are cast to String and login-reminder-sources to a Map, so
     * a value of another type throws ClassCastException in getters that do not catch it.
     */
    private Map<String, Object> labels;

    /** The wave of the login screen's header: three percentages of the screen width. */
    private double[] curve;

    public ICIntro() {
    }

    /**
     * super(in) comes first to mirror super.writeToParcel, and the remaining reads follow
     * writeToParcel's order.
     */
    protected ICIntro(Parcel in) {
        super(in);
        // Only an int of exactly 1 is read as true.
        registrationStartsFromPhone = in.readInt() == 1 ? true : false;
        slides = in.createTypedArrayList(ICSlide.CREATOR);
        buttons = in.readParcelable(ICButtons.class.getClassLoader());
        login = in.readParcelable(ICLogin.class.getClassLoader());
        autoplay = in.readInt();
    }

    public static final Creator<ICIntro> CREATOR = new Creator<ICIntro>() {
        @Override
        public ICIntro createFromParcel(Parcel in) {
            return new ICIntro(in);
        }

        @Override
        public ICIntro[] newArray(int size) {
            return new ICIntro[size];
        }
    };

    public boolean allowPhoneRegistration() {
        return registrationStartsFromPhone;
    }

    public ArrayList<ICPhoneCode2> getPhoneCodes() {
        return phoneCodes;
    }

    public ArrayList<ICSlide> getSlides() {
        return slides;
    }

    public ICButtons getButtons() {
        return buttons;
    }

    public ICLogin getLogin() {
        return login;
    }

    public ICTos getTos() {
        return tos;
    }

    public int getAutoplay() {
        return autoplay;
    }

    public ArrayList<ICPhoneSlide> getPhone() {
        return phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(registrationStartsFromPhone ? 1 : 0);
        dest.writeTypedList(slides);
        dest.writeParcelable(buttons, flags);
        dest.writeParcelable(login, flags);
        dest.writeInt(autoplay);
    }

    /**
     * Returns "" when labels or the login-reminder entry is missing. Otherwise every %source% is
     * replaced by the mapped source label or, failing that, the raw loginSource. For example, "Log
     * in with %source%" with "google" mapped to "Google" gives "Log in with Google". replaceAll
     * reads '$' and '\' in the replacement as group references and escapes.
     */
    public String getLoginReminder(final String loginSource) {
        if (labels == null) {
            return "";
        }
        String reminderText = (String) labels.get("login-reminder");
        if (reminderText == null) {
            return "";
        } else {
            return reminderText.replaceAll("%source%", getLoginSourceReminderSource(loginSource));
        }

    }

    /**
     * Like the two getters below, returns "" only when labels is null. A missing key gives null
     * instead.
     */
    public String getLogoutReminderTitle() {
        if (labels == null) {
            return "";
        }
        return (String) labels.get("login-reminder-title");
    }

    public String getLoginReminderYesLabel() {
        if (labels == null) {
            return "";
        }
        return (String) labels.get("login-reminder-yes");
    }

    public String getLoginReminderNoLabel() {
        if (labels == null) {
            return "";
        }
        return (String) labels.get("login-reminder-no");
    }

    /**
     * Falls back to the raw loginSource when labels, the sources map or its entry is absent. An
     * exception from the casts, such as a non-string entry, is swallowed with the same fallback.
     */
    private String getLoginSourceReminderSource(final String loginSource) {

        if (labels == null || labels.get("login-reminder-sources") == null) {
            return loginSource;
        }
        try {
            Map<String, String> sources = (Map<String, String>) labels.get("login-reminder-sources");

            if (sources != null) {
                String loginSourceText = sources.get(loginSource);
                if (loginSourceText != null) {
                    return loginSourceText;
                }
            }
        } catch (Exception ignore) {
        }
        return loginSource;

    }

    public void setButtons(final ICButtons allButtons) {
        this.buttons = allButtons;
    }

    public void setLogin(final ICLogin login) {
        this.login = login;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public ICInvite getInvite() {
        return this.invite;
    }

    public boolean isAgeRestrictionEnabled() {
        return this.ageRestrictionEnabled;
    }

    /**
     * Returns the array itself, not a copy, so changes made by the caller show in this object.
     */
    public double[] getCurve() {
        return curve;
    }
}
