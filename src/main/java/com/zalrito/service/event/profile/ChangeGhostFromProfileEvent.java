package com.zalrito.service.event.profile;

/**
 * Indicate the Ghost status has been changed for Own profile
 */
public class ChangeGhostFromProfileEvent {
    private final boolean mSelected;

    /**
     * selected is the new Ghost state of the own profile, fixed at construction.
     */
    public ChangeGhostFromProfileEvent(boolean selected) {
        mSelected = selected;
    }

    public boolean isSelected() {
        return mSelected;
    }
}
