package com.zalrito.shared.pojo;

import com.google.gson.annotations.SerializedName;

public class ICSettings {

    /**
     * Mapped from the hyphenated key. Absent means false, so GPS may not be skipped.
     */
    @SerializedName("skip-gps")
    private boolean skipGps;

    public boolean canSkipGps() {
        return skipGps;
    }

    /** The likes tab: its title and activity tabs. */
    private ICBottomTab likes;

    public ICBottomTab getLikes() {
        return likes;
    }
}
