package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A button of a dialog or payment banner: its label and the url (deep link) it opens.
 */
public class ICDialogButton implements Parcelable {

    private String label, url;
    // A payment banner button can show the price of a plan: the plan's id and the text with
    // "%best-price%" in it.
    @SerializedName("best-price-plan")
    private String bestPricePlan;
    @SerializedName("best-price-text")
    private String bestPriceText;

    public ICDialogButton() {
    }

    protected ICDialogButton(Parcel in) {
        label = in.readString();
        url = in.readString();
        bestPricePlan = in.readString();
        bestPriceText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(url);
        dest.writeString(bestPricePlan);
        dest.writeString(bestPriceText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ICDialogButton> CREATOR = new Creator<ICDialogButton>() {
        @Override
        public ICDialogButton createFromParcel(Parcel in) {
            return new ICDialogButton(in);
        }

        @Override
        public ICDialogButton[] newArray(int size) {
            return new ICDialogButton[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getBestPricePlan() {
        return bestPricePlan;
    }

    public String getBestPriceText() {
        return bestPriceText;
    }
}
