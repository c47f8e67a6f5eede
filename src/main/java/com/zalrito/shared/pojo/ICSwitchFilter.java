/*
 * Holds an on/off filter's type, label, current value, the two state labels and an action, filled
 * from JSON through Gson with the state labels under hyphenated keys. All six strings go into a
 * parcel in one fixed order and are read back in that same order. clone makes a separate copy, so
 * a caller can change value on the copy with setValue and leave the original as it was.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ICSwitchFilter implements Parcelable {

    private String type;
    private String label;
    private String value;
    @SerializedName("label-on") private String labelOn;
    @SerializedName("label-off") private String labelOff;
    private String action;

    private ICSwitchFilter() {
        // just for clone()
    }

    public static final Creator<ICSwitchFilter> CREATOR = new Creator<ICSwitchFilter>() {
        @Override
        public ICSwitchFilter createFromParcel(Parcel in) {
            return new ICSwitchFilter(in);
        }

        @Override
        public ICSwitchFilter[] newArray(int size) {
            return new ICSwitchFilter[size];
        }
    };

    /**
     * Must read in the order writeToParcel writes; swapping two lines would silently put, for
     * example, labelOn into value.
     */
    protected ICSwitchFilter(Parcel in) {
        type = in.readString();
        label = in.readString();
        value = in.readString();
        labelOn = in.readString();
        labelOff = in.readString();
        action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(label);
        dest.writeString(value);
        dest.writeString(labelOn);
        dest.writeString(labelOff);
        dest.writeString(action);
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getValue(){
        return value;
    }

    public void setValue(String value){
        this.value = value;
    }

    public String getLabelOn() {
        return labelOn;
    }

    public String getLabelOff() {
        return labelOff;
    }

    public String getAction() {
        return action;
    }

    /**
     * Every field is an immutable String, so this field-by-field copy shares nothing that either
     * object could change.
     */
    public ICSwitchFilter clone() {
        ICSwitchFilter filter = new ICSwitchFilter();
        filter.type = type;
        filter.label = label;
        filter.value = value;
        filter.labelOn = labelOn;
        filter.labelOff = labelOff;
        filter.action = action;
        return filter;
    }

}
