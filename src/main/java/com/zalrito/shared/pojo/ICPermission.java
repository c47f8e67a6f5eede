package com.zalrito.shared.pojo;

/**
 * The session user's permissions as the user payload carries them. Only its name is read (analytics); the
 * restrictions that the app checks come from GraphQL (com.zalrito.restrictions).
 */
public class ICPermission {

    private String name;

    /** The permission plan's name, which the analytics tools report. */
    public String getName() {
        return name;
    }
}
