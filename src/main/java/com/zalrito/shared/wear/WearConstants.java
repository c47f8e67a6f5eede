/*
 * Declares string constants: two slash-prefixed path values and three plain key names, with no
 * methods or state.
 */
package com.zalrito.shared.wear;

@SuppressWarnings("unused")
public final class WearConstants {
    public static final String DATA_ITEM_SESSION = "/session";
    public static final String DATA_ITEM_CHECK = "/check";
    public static final String KEY_COOKIES = "cookies";
    public static final String KEY_TIME = "time";
    public static final String KEY_DIRECTION = "direction";
}
