/*
 * Holds one filter definition whose fields are filled from JSON through Gson, with five of them
 * read from hyphenated keys via SerializedName, and carries a subset of those fields across
 * Android parcels. A parcel is a plain sequence with no field names, so the Parcel constructor and
 * writeToParcel must read and write the same fields in the same order. clone copies every field
 * into a new instance, and setValue and setName are the two setters, so a copy can take a new
 * value without changing the source.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ICSlideFilter implements Parcelable {

    private String type;
    private String label;
    private String text;
    private List<ICFilterOption> options;
    private HashMap<String, String> values;
    private String value;
    private String name;
    private String title;
    private String subtitle;
    private String placeholder;
    private String tip;
    private int enabled;
    private String action;
    @SerializedName("between-label") private String betweenLabel;
    @SerializedName("from-label") private String fromLabel;
    @SerializedName("to-label") private String toLabel;
    @SerializedName("label-on") private String labelOn;
    @SerializedName("label-off") private String labelOff;
    private String icon;
    private String category;

    private ICSlideFilter() {
        // just for clone()
    }

    /**
     * Sets only name, title and options; every other string stays null and enabled stays 0.
     */
    public ICSlideFilter(String name, String title, List<ICFilterOption> options) {
        this.name = name;
        this.title = title;
        this.options = options;
    }

    public static final Creator<ICSlideFilter> CREATOR = new Creator<ICSlideFilter>() {
        @Override
        public ICSlideFilter createFromParcel(Parcel in) {
            return new ICSlideFilter(in);
        }

        @Override
        public ICSlideFilter[] newArray(int size) {
            return new ICSlideFilter[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes: type, label, options, value, the map, then
     * name through icon.
     */
    protected ICSlideFilter(Parcel in) {
        type = in.readString();
        label = in.readString();
        options = in.createTypedArrayList(ICFilterOption.CREATOR);
        value = in.readString();
        // Number of map entries that follow, each stored as two strings with the key first; a
        // count of 2 reads four more strings.
        int size = in.readInt();
        // A fresh map is built every time, so values is never null after unparcelling, even when
        // the count is 0.
        values = new HashMap<>();
        for (int x = 0; x < size; x++) values.put(in.readString(), in.readString());
        name = in.readString();
        title = in.readString();
        text = in.readString();
        tip = in.readString();
        enabled = in.readInt();
        action = in.readString();
        labelOn = in.readString();
        labelOff = in.readString();
        icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(label);
        dest.writeTypedList(options);
        dest.writeString(value);
        // Replaces a null map with an empty one so a count can be written; this also leaves the
        // field non-null on this object, and the reader then sees size 0 and builds an empty map.
        if (values == null) values = new HashMap<>();
        dest.writeInt(values.size());
        // The iterator is raw, so each entry is cast to a string entry; HashMap gives no fixed
        // order, which does not matter because the reader puts each pair back by key.
        Iterator it = values.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
            dest.writeString(pairs.getKey());
            dest.writeString(pairs.getValue());
        }
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(tip);
        dest.writeInt(enabled);
        dest.writeString(action);
        dest.writeString(labelOn);
        dest.writeString(labelOff);
        dest.writeString(icon);
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public List<ICFilterOption> getOptions() {
        return options;
    }

    public HashMap<String, String> getValues() {
        return values;
    }

    public String getValue(){
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName(){
        return name;
    }

    public String getTitle(){
        return title;
    }

    public String getSubtitle(){
        return subtitle;
    }

    public String getTip(){
        return tip;
    }

    public int getEnabled(){
        return enabled;
    }

    public String getAction() {
        return action;
    }

    public void setName(String val){
        name = val;
    }

    public String getBetweenLabel() {
        return betweenLabel;
    }

    public String getFromLabel() {
        return fromLabel;
    }

    public String getToLabel() {
        return toLabel;
    }

    public String getLabelOn() {
        return labelOn;
    }

    public String getLabelOff() {
        return labelOff;
    }

    public String getIcon() {
        return icon;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    /**
     * Shallow copy: options and values point to the same list and map as the source, so changing
     * their contents shows in both objects, while reassigning a string field on one leaves the
     * other unchanged.
     */
    public ICSlideFilter clone() {
        ICSlideFilter filter = new ICSlideFilter();
        filter.type = type;
        filter.label = label;
        filter.text = text;
        filter.options = options;
        filter.values = values;
        filter.value = value;
        filter.name = name;
        filter.title = title;
        filter.subtitle = subtitle;
        filter.placeholder = placeholder;
        filter.tip = tip;
        filter.enabled = enabled;
        filter.action = action;
        filter.betweenLabel = betweenLabel;
        filter.fromLabel = fromLabel;
        filter.toLabel = toLabel;
        filter.labelOn = labelOn;
        filter.labelOff = labelOff;
        filter.icon = icon;
        filter.category = category;
        return filter;
    }

    /**
     * True only when category equals "vip"; a null category gives false instead of throwing,
     * because equals is called on the literal.
     */
    public boolean isPaid() {
        return "vip".equals(category);
    }
}
