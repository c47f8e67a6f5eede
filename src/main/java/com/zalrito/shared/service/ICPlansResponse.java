package com.zalrito.shared.service;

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
