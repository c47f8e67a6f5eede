/*
 * Groups a title, a list of ICAnswer options, a reset ICButton and an ICAnswersPopup into one
 * Parcelable. Nested items travel through their own CREATOR or Parcelable implementation, and
 * writeToParcel must write fields in the same order this constructor reads them.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ICAnswers implements Parcelable {

    private String title;
    private ArrayList<ICAnswer> list;
    private ICButton reset;
    private ICAnswersPopup popup;

    public ICAnswers(){ }

    protected ICAnswers(Parcel in) {
        title = in.readString();
        // Pairs with writeTypedList below; a list written as null comes back as null rather than
        // empty.
        list = in.createTypedArrayList(ICAnswer.CREATOR);
        // Each nested Parcelable is read with its own class loader, and a null written by
        // writeParcelable is read back as null.
        reset = in.readParcelable(ICButton.class.getClassLoader());
        popup = in.readParcelable(ICAnswersPopup.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ICAnswer> getList() {
        return list;
    }

    public ICButton getReset() {
        return reset;
    }

    /**
     * The list is the only field with a setter; the list passed in is stored as given.
     */
    public void setList(ArrayList<ICAnswer> list) {
        this.list = list;
    }

    public ICAnswersPopup getPopup() {
        return popup;
    }

    public static final Creator<ICAnswers> CREATOR = new Creator<ICAnswers>() {
        @Override
        public ICAnswers createFromParcel(Parcel in) {
            return new ICAnswers(in);
        }

        @Override
        public ICAnswers[] newArray(int size) {
            return new ICAnswers[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order title, list, reset, popup mirrors the Parcel constructor.
        dest.writeString(title);
        dest.writeTypedList(list);
        dest.writeParcelable(reset, flags);
        dest.writeParcelable(popup, flags);
    }
}
