/*
 * Event carrying a list of ICScreeningAlertSlide items; the list reference is stored and returned
 * as given, not copied.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICScreeningAlertSlide;

import java.util.List;

public class ShowScreeningAlertEvent {

    private final List<ICScreeningAlertSlide> slides;

    public ShowScreeningAlertEvent(List<ICScreeningAlertSlide> slides) {
        this.slides = slides;
    }

    public List<ICScreeningAlertSlide> getSlides() {
        return slides;
    }
}
