package com.zalrito.shared.pojo;

/**
 * A tab over a list of the discover and guest list screens, shown by its title.
 */
public class ICWallTab {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
