/*
 * Models one form field as read from JSON by Gson, where SerializedName maps hyphenated and
 * snake-case keys onto fields. It carries display text, a regexp with its error message,
 * age-confirmation alert strings, option, group and section lists, a nested show_to field and
 * validation flags that callers set. Only sixteen members travel through a Parcel, and clone
 * copies a similar subset. The lists, name, icon, buttonLabel, showTo with its alert, and position
 * come back null or zero from either. toProfileField builds an ICProfileField from the display
 * members and the lists.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ICField implements Parcelable {
    private String label, placeholder, type, icon, value, title, regexp, action;
    /**
     * Runtime validation state, changed only through the setters. These flags are not constructor
     * arguments, but clone copies them and the Parcel carries each as a single byte.
     */
    private boolean valid, validated, validating;
    private List<ICProfileFieldOption> options;
    private List<ICGenderGroup> groups;
    private List<ICGenderSection> sections;
    private String category, name, buttonLabel;
    /**
     * Another ICField nested under the JSON key show_to; it is neither parcelled nor cloned.
     */
    @SerializedName("show_to")
    private ICField showTo;
    @SerializedName("alert")
    private ICFieldRequiredAlert showToRequiredAlert;
    @SerializedName("regexp-error")
    private String regexpError;
    @SerializedName("alert-age-title")
    private String alertAgeTitle;
    @SerializedName("alert-age-text")
    private String alertAgeText;
    @SerializedName("alert-age-confirm")
    private String alertAgeConfirm;
    @SerializedName("alert-age-cancel")
    private String alertAgeCancel;
    @SerializedName("error-date-format")
    private String dateFormatError;
    private int position;
    /**
     * Sets only the thirteen given strings. The lists, name, category, icon and the nested showTo
     * stay null, and all three flags start false.
     */
    public ICField(String label, String placeholder, String type, String value, String title, String regexp, String regexpError, String alertAgeTitle, String alertAgeText, String alertAgeConfirm, String alertAgeCancel, String dateFormatError, final String action) {
        this.label = label;
        this.placeholder = placeholder;
        this.type = type;
        this.value = value;
        this.title = title;
        this.regexp = regexp;
        this.regexpError = regexpError;
        this.alertAgeText = alertAgeText;
        this.alertAgeTitle = alertAgeTitle;
        this.alertAgeConfirm = alertAgeConfirm;
        this.alertAgeCancel = alertAgeCancel;
        this.dateFormatError = dateFormatError;
        this.action = action;
    }

    /**
     * Empty constructor used by clone, which then assigns fields one by one.
     */
    public ICField() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, three flag bytes, then nine
     * strings. Any change to one side must be mirrored in the other, or every later field reads
     * shifted data.
     */
    protected ICField(Parcel in) {
        label = in.readString();
        placeholder = in.readString();
        type = in.readString();
        value = in.readString();
        // Any non-zero byte counts as true; writeToParcel only ever writes 1 or 0.
        valid = in.readByte() != 0;
        validated = in.readByte() != 0;
        validating = in.readByte() != 0;
        title = in.readString();
        regexp = in.readString();
        regexpError = in.readString();
        alertAgeTitle = in.readString();
        alertAgeText = in.readString();
        alertAgeConfirm = in.readString();
        alertAgeCancel = in.readString();
        dateFormatError = in.readString();
        action = in.readString();
    }

    public static final Creator<ICField> CREATOR = new Creator<ICField>() {
        @Override
        public ICField createFromParcel(Parcel in) {
            return new ICField(in);
        }

        @Override
        public ICField[] newArray(int size) {
            return new ICField[size];
        }
    };


    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    public boolean isValidated() {
        return validated;
    }

    public boolean isValidating() {
        return validating;
    }

    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getTitle() {
        return title;
    }

    public String getRegexp() {
        return regexp;
    }

    public String getRegexpError() {
        return regexpError;
    }

    public String getAlertAgeTitle() {
        return alertAgeTitle;
    }

    public String getAlertAgeText() {
        return alertAgeText;
    }

    public String getDateFormatError() {
        return dateFormatError;
    }

    public String getAlertAgeConfirm() {
        return alertAgeConfirm;
    }

    public String getAlertAgeCancel() {
        return alertAgeCancel;
    }

    /**
     * Builds a new instance and copies seventeen members by assignment. Strings are immutable, so
     * the copy's value and flags can change without touching the original. Options, groups,
     * sections, name, icon, buttonLabel, showTo, its alert and position are not copied and stay
     * null or zero.
     */
    public ICField clone() {
        ICField cloned = new ICField();
        cloned.type = this.type;
        cloned.label = this.label;
        cloned.placeholder = this.placeholder;
        cloned.category = this.category;
        cloned.value = this.value;
        cloned.valid = this.valid;
        cloned.validated = this.validated;
        cloned.validating = this.validating;
        cloned.title = this.title;
        cloned.regexp = this.regexp;
        cloned.regexpError = this.regexpError;
        cloned.alertAgeTitle = this.alertAgeTitle;
        cloned.alertAgeText = this.alertAgeText;
        cloned.alertAgeConfirm = this.alertAgeConfirm;
        cloned.alertAgeCancel = this.alertAgeCancel;
        cloned.dateFormatError = this.dateFormatError;
        cloned.action = this.action;
        return cloned;
    }

    public List<ICGenderGroup> getGroups() {
        return groups;
    }

    public List<ICGenderSection> getSections() {
        return sections;
    }

    public List<ICProfileFieldOption> getOptions() {
        return this.options;
    }

    public String getName() {
        return name;
    }

    public void setName(String s) {
        this.name = s;
    }

    public ICField getShowTo() {
        return this.showTo;
    }

    /**
     * Passes name, icon, type, label, value, title, placeholder, the three lists and buttonLabel
     * into ICProfileField's positional constructor. Every other reference slot gets null and the
     * last argument is 0. The lists are passed as the same objects, so both models share them.
     */
    public ICProfileField toProfileField() {
        return new ICProfileField(this.name, this.icon, this.type, this.label, this.value, this.title, null, this.placeholder, this.options, this.groups, this.sections, this.buttonLabel, null, null, null, null, null, null, null, null, null, null, null, null, 0);
    }

    public ICFieldRequiredAlert getShowToRequiredAlert() {
        return this.showToRequiredAlert;
    }

    /**
     * True only for a category of exactly "vip"; a null category gives false because equals is
     * called on the literal.
     */
    public boolean isPaid() {
        return "vip".equals(category);
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(placeholder);
        dest.writeString(type);
        dest.writeString(value);
        // Booleans are encoded as one byte, 1 or 0.
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeByte((byte) (validated ? 1 : 0));
        dest.writeByte((byte) (validating ? 1 : 0));
        dest.writeString(title);
        dest.writeString(regexp);
        dest.writeString(regexpError);
        dest.writeString(alertAgeTitle);
        dest.writeString(alertAgeText);
        dest.writeString(alertAgeConfirm);
        dest.writeString(alertAgeCancel);
        dest.writeString(dateFormatError);
        dest.writeString(action);
    }
}
