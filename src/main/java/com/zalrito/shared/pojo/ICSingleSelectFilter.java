/*
 * Holds one single-choice filter: its name, title, options, current value, category and an
 * optional button. It is built by deserialization, through the public constructor or from a
 * Parcel. A caller can copy it with clone(), record a choice with setValue and convert it into an
 * ICFilter with asFilter().
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ICSingleSelectFilter implements Parcelable {

    private String type;

    private String name;

    private String label;

    private List<ICFilterOption> options;

    private String value;

    private String title;

    private String category;

    private ICPrivacyScreenButton button;

    /**
     * Used by clone(), which fills in the fields itself.
     */
    private ICSingleSelectFilter() {
    }

    public ICSingleSelectFilter(String name, String title, List<ICFilterOption> options, ICPrivacyScreenButton button) {
        this.name = name;
        this.title = title;
        this.options = options;
        this.button = button;
    }

    /**
     * Must read in the same order writeToParcel writes. category is not parcelled, so after a
     * round trip it is null and isPaid() returns false.
     */
    protected ICSingleSelectFilter(Parcel in) {
        type = in.readString();
        name = in.readString();
        label = in.readString();
        options = in.createTypedArrayList(ICFilterOption.CREATOR);
        value = in.readString();
        title = in.readString();
        button = in.readParcelable(ICPrivacyScreenButton.CREATOR.getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeTypedList(options);
        dest.writeString(value);
        dest.writeString(title);
        dest.writeParcelable(button, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICSingleSelectFilter> CREATOR = new Creator<ICSingleSelectFilter>() {
        @Override
        public ICSingleSelectFilter createFromParcel(Parcel in) {
            return new ICSingleSelectFilter(in);
        }

        @Override
        public ICSingleSelectFilter[] newArray(int size) {
            return new ICSingleSelectFilter[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public List<ICFilterOption> getOptions() {
        return options;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public ICPrivacyScreenButton getButton() {
        return button;
    }

    /**
     * Paid only when category is exactly vip.
     */
    public boolean isPaid() {
        return "vip".equals(category);
    }

    @Override
    public ICSingleSelectFilter clone() {

        ICSingleSelectFilter clone = new ICSingleSelectFilter();
        clone.type = type;
        clone.name = name;
        clone.label = label;
        clone.options = options;
        clone.value = value;
        clone.title = title;
        clone.category = category;

        return clone;
    }

    /**
     * Carries name, title, options, button, value, type and label over to the new ICFilter;
     * category is not passed on.
     */
    public ICFilter asFilter() {
        ICFilter filter = new ICFilter(name, title, options, button);
        filter.setValue(value);
        filter.setType(type);
        filter.setLabel(label);
        return filter;
    }
}
