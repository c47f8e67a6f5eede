/*
 * Holds search texts (placeholder, term and cancel) and an ICScreen read from the
 * "screen-placeholder" JSON key. All of them are filled by Gson and exposed through getters only.
 */
package com.zalrito.shared.service;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.pojo.ICScreen;

public class ICSearch {

    private String placeholder;

    private String term;

    private String cancel;

    @SerializedName("screen-placeholder")
    private ICScreen screen;

    // Constructor

    public ICSearch() {

    }

    // Getters

    public String getPlaceholder() {

        return placeholder;
    }

    public String getTerm() {

        return term;
    }

    public String getCancel() {

        return cancel;
    }

    public ICScreen getScreen() {

        return screen;
    }
}
