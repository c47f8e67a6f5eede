/*
 * Describes a dialog with text, title, picture, a list of buttons, a show flag, a list number and
 * an optional payment banner, built from JSON, from the five-argument constructor or from a
 * parcel. The parcel constructor reads fields in the exact order and types writeToParcel writes
 * them, and the buttons and banner use their own Parcelable code.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ICDialog implements Parcelable {

    public static final Creator<ICDialog> CREATOR = new Creator<ICDialog>() {
        @Override
        public ICDialog createFromParcel(Parcel in) {
            return new ICDialog(in);
        }

        @Override
        public ICDialog[] newArray(int size) {
            return new ICDialog[size];
        }
    };
    private String text, picture, title;
    /**
     * Gson maps the JSON key "or-label" to this field, since a hyphen cannot appear in a Java
     * name.
     */
    @SerializedName("or-label")
    private String orLabel;
    private List<ICDialogButton> buttons;
    private boolean show;
    private int list;
    private ICPaymentBanner banner;

    public ICDialog() {
    }

    /**
     * Leaves list, banner and orLabel at their defaults of 0 and null.
     */
    public ICDialog(String text, boolean show, List<ICDialogButton> buttons, String picture, String title) {
        this.text = text;
        this.show = show;
        this.buttons = buttons;
        this.picture = picture;
        this.title = title;
    }

    protected ICDialog(Parcel in) {
        text = in.readString();
        buttons = in.createTypedArrayList(ICDialogButton.CREATOR);
        // show is written as byte 1 or 0 and is read back as true only for 1.
        show = in.readByte() == 1;
        list = in.readInt();
        picture = in.readString();
        title = in.readString();
        banner = in.readParcelable(ICPaymentBanner.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeTypedList(buttons);
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeInt(list);
        dest.writeString(picture);
        dest.writeString(title);
        dest.writeParcelable(banner, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }

    public List<ICDialogButton> getButtons() {
        return buttons;
    }

    public boolean show() {
        return show;
    }

    public int getList() {
        return list;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public ICPaymentBanner getBanner() {
        return banner;
    }

    public String getOrLabel() {
        return orLabel;
    }
}
