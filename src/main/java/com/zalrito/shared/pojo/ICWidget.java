/*
 * Holds one server-described UI widget, meaning its strings, buttons, colours and optional data,
 * along with view state such as scroll position, scroll flags and busy and animation flags, and
 * moves it between Android components as a Parcel. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so the two must change together. equals and hashCode look
 * only at title and type. asProfileWidget builds a profile widget from this widget's content but
 * takes the colours and text colour from an existing one.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrito.shared.models.profile.widget.ICProfileWidget;

import java.util.ArrayList;
import java.util.List;

public class ICWidget implements Parcelable {

    /**
     * Maps a widget kind to its string form, and TEXT carries "text". The type field is a plain
     * String and is not checked against this enum here.
     */
    public enum Type {

        TEXT("text");

        public String value;

        Type(String value) {

            this.value = value;
        }
    }

    private String title;

    private String type;

    private String name;

    private String value;

    private String placeholder;

    private String format;

    private String icon;

    private String action;

    private ICWidgetData data;

    private List<ICButton> buttons;

    private List<String> colors;

    private String text;

    private int position;

    // True if user has just scrolled horizontally
    private boolean scrolledHorizontally;

    // True if user has just scrolled vertically
    private boolean scrolledVertically;

    private int scrollX;

    /**
     * shouldAnimate is not written to the parcel, so a widget rebuilt from a Parcel always starts
     * with it false.
     */
    private boolean shouldAnimate;

    private boolean busy;

    // Constructor

    public ICWidget() {

    }

    // Parcelable implementation

    protected ICWidget(Parcel in) {

        // writeToParcel swaps null buttons and colors for empty lists before writing, so both
        // always come back as lists. readParcelable gives null for data if null was written.
        // Booleans come back from single bytes, where any non-zero value means true.
        title = in.readString();
        type = in.readString();
        name = in.readString();
        value = in.readString();
        placeholder = in.readString();
        format = in.readString();
        icon = in.readString();
        action = in.readString();
        data = in.readParcelable(ICWidgetData.class.getClassLoader());
        buttons = in.createTypedArrayList(ICButton.CREATOR);
        colors = in.createStringArrayList();
        text = in.readString();
        position = in.readInt();
        scrolledHorizontally = in.readByte() != 0;
        scrolledVertically = in.readByte() != 0;
        scrollX = in.readInt();
        busy = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(placeholder);
        dest.writeString(format);
        dest.writeString(icon);
        dest.writeString(action);
        dest.writeParcelable(data, flags);
        // Nulls are replaced on this instance itself, not only in the parcel. After a write,
        // getButtons and getColors return empty lists instead of null.
        if (null == buttons) {
            buttons = new ArrayList<>();
        }
        dest.writeTypedList(buttons);
        if (null == colors) {
            colors = new ArrayList<>();
        }
        dest.writeStringList(colors);
        dest.writeString(text);
        dest.writeInt(position);
        // Each boolean goes out as one byte, 1 or 0, which matches the != 0 checks on read.
        dest.writeByte((byte) (scrolledHorizontally ? 1 : 0));
        dest.writeByte((byte) (scrolledVertically ? 1 : 0));
        dest.writeInt(scrollX);
        dest.writeByte((byte) (busy ? 1 : 0));
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public static final Creator<ICWidget> CREATOR = new Creator<ICWidget>() {

        @Override
        public ICWidget createFromParcel(Parcel in) {

            return new ICWidget(in);
        }

        @Override
        public ICWidget[] newArray(int size) {

            return new ICWidget[size];
        }
    };

    // Getters

    public String getTitle() {

        return title;
    }

    public String getType() {

        return type;
    }

    public String getName() {

        return name;
    }

    public String getValue() {

        return value;
    }

    public String getPlaceholder() {

        return placeholder;
    }

    public String getAction() {

        return action;
    }

    public ICWidgetData getData() {

        return data;
    }

    public List<ICButton> getButtons() {

        return buttons;
    }

    public String getText() {

        return text;
    }

    public int getPosition() {

        return position;
    }

    public boolean isScrolledHorizontally() {

        return scrolledHorizontally;
    }

    public void setScrolledHorizontally(boolean scrolledHorizontally) {

        this.scrolledHorizontally = scrolledHorizontally;
    }

    public boolean isScrolledVertically() {

        return scrolledVertically;
    }

    public void setScrolledVertically(boolean scrolledVertically) {

        this.scrolledVertically = scrolledVertically;
    }

    public void setScrollX(int scrollX) {

        this.scrollX = scrollX;
    }

    public int getScrollX() {

        return scrollX;
    }

    public boolean isBusy() {

        return busy;
    }

    public void setBusy(boolean busy) {

        this.busy = busy;
    }

    // Equals and hashcode

    @Override
    public boolean equals(Object o) {

        if (this == o) {

            return true;
        }
        if (o == null || getClass() != o.getClass()) {

            return false;
        }

        ICWidget widget = (ICWidget) o;

        // Two widgets are equal when title and type match, whatever their other fields hold. title
        // and type must be non-null on this object, or the call throws NullPointerException.
        return title.equals(widget.title) && type.equals(widget.type);
    }

    @Override
    public int hashCode() {

        // Adding the two hashes means widgets that are equal under equals always share a hash. For
        // example, title and type hashes of 10 and 5 give 15.
        int res = title.hashCode();
        res = res + type.hashCode();
        return res;
    }

    // Setters

    public void setTitle(String title) {

        this.title = title;
    }

    public void setType(String type) {

        this.type = type;
    }

    public void setText(String text) {

        this.text = text;
    }

    public void setButtons(List<ICButton> buttons) {

        this.buttons = buttons;
    }

    public String getIcon() {

        return icon;
    }

    public boolean isCards() {
        // The comparison ignores case, so a format of "Cards" or "CARDS" makes this true. A null
        // format makes all three format checks false.
        return ("cards".equalsIgnoreCase(format));
    }

    public boolean isGallery() {
        return ("gallery".equalsIgnoreCase(format));
    }

    public boolean isInterests() {
        return ("interests".equalsIgnoreCase(format));
    }

    public boolean shouldAnimate() {
        return shouldAnimate;
    }

    public void setShouldAnimate(boolean shouldAnimate) {
        this.shouldAnimate = shouldAnimate;
    }

    public List<String> getColors() {
        return colors;
    }

    /**
     * Content fields come from this widget, while colours and text colour come from original,
     * which must be non-null. The three null arguments pass null for those constructor parameters.
     */
    public ICProfileWidget asProfileWidget(ICProfileWidget original) {
        return new ICProfileWidget(
                getTitle(),
                getText(),
                getType(),
                original.getColors(),
                original.getTextColor(),
                null,
                getAction(),
                getName(),
                getData(),
                getButtons(),
                getIcon(),
                null,
                getValue(),
                getPlaceholder(),
                null
            );
    }
}
