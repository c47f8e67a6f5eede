/*
 * Holds a plans reply: a title, lists of slides and plan buttons, two integer settings named
 * parallax and autoplay, terms text and a screen. It turns into a Parcel and is rebuilt from one.
 * The parent's fields are written and read first, then these in a fixed order that writeToParcel
 * and the parcel constructor both follow, so a new field must be added at the same spot in both.
 */
package com.zalrito.shared.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICScreen;
import com.zalrito.shared.pojo.ICServiceResponse;
import com.zalrito.shared.pojo.ICSlide;

import java.util.List;

public class ICPlansResponse extends ICServiceResponse implements Parcelable {

    private String title;

    private List<ICSlide> slides;

    private int parallax;

    private int autoplay;

    private List<ICButton> plans;

    private String terms;

    private ICScreen screen;

    public ICPlansResponse() {
    }

    protected ICPlansResponse(Parcel in) {
        super(in);
        title = in.readString();
        // Rebuilds each slide through ICSlide.CREATOR; this pairs with writeTypedList, which
        // writes elements without class names, so the element type has to be given here.
        slides = in.createTypedArrayList(ICSlide.CREATOR);
        parallax = in.readInt();
        autoplay = in.readInt();
        plans = in.createTypedArrayList(ICButton.CREATOR);
        terms = in.readString();
        screen = in.readParcelable(ICScreen.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeTypedList(slides);
        dest.writeInt(parallax);
        dest.writeInt(autoplay);
        dest.writeTypedList(plans);
        dest.writeString(terms);
        dest.writeParcelable(screen, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild the object from a Parcel and to create arrays of it.
     */
    public static final Creator<ICPlansResponse> CREATOR = new Creator<ICPlansResponse>() {
        @Override
        public ICPlansResponse createFromParcel(Parcel in) {
            return new ICPlansResponse(in);
        }

        @Override
        public ICPlansResponse[] newArray(int size) {
            return new ICPlansResponse[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public List<ICSlide> getSlides() {
        return slides;
    }

    public int getParallax() {
        return parallax;
    }

    public int getAutoplay() {
        return autoplay;
    }

    public List<ICButton> getPlans() {
        return plans;
    }

    public String getTerms() {
        return terms;
    }

    public ICScreen getScreen() {
        return screen;
    }
}
