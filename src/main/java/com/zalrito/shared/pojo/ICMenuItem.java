/*
 * Describes one menu entry as four strings (label, icon, action and text) plus an optional list of
 * popup items. It can be built directly from the four strings or passed between components as a
 * Parcelable whose write and read order must match.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrito.shared.models.profile.ICMenuPopupItem;

import java.util.List;

public class ICMenuItem implements Parcelable {

    public static final Creator<ICMenuItem> CREATOR = new Creator<ICMenuItem>() {
        @Override
        public ICMenuItem createFromParcel(Parcel in) {
            return new ICMenuItem(in);
        }

        @Override
        public ICMenuItem[] newArray(int size) {
            return new ICMenuItem[size];
        }
    };

    /***********************************************************************************************
     *
     * Constructor & Parcelable protocol
     */

    public ICMenuItem(String label, String icon, String action, String text) {
        // No argument is checked, so any of them may be null; this constructor leaves data null.
        this.label = label;
        this.icon = icon;
        this.action = action;
        this.text = text;
    }
    /**
     * Reads label, icon, action and text in the same order writeToParcel writes them.
     */
    protected ICMenuItem(Parcel in) {
        this.label = in.readString();
        this.icon = in.readString();
        this.action = in.readString();
        this.text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay label, icon, action, text to match the Parcel constructor. The data
        // list is not part of this stream.
        dest.writeString(label);
        dest.writeString(icon);
        dest.writeString(action);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /***********************************************************************************************
     *
     * Public methods
     */

    public String getLabel() {
        return label;
    }

    public String getIcon() {
        return icon;
    }

    public String getAction() {
        return action;
    }

    public String getText() {
        return text;
    }

    /***********************************************************************************************
     *
     * Properties
     */

    private String label,icon,action,text;

    /**
     * Neither constructor sets this field and it has no setter, so only reflection gives it a
     * value.
     */
    private List<ICMenuPopupItem> data;

    /**
     * Returns the stored list itself, or null.
     */
    public List<ICMenuPopupItem> getData() {
        return data;
    }
}
