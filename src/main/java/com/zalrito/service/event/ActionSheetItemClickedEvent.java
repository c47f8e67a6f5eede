/*
 * Wraps one value of the nested Type enum, set once by the constructor and read back through
 * getType; null is accepted.
 */
package com.zalrito.service.event;

public class ActionSheetItemClickedEvent {

    public enum Type {
        Cancel,
        Camera,
        Photos,
        Main,
        Replace,
        Delete,
        Crop
    }

    private final Type mType;

    public ActionSheetItemClickedEvent(Type type) {
        this.mType = type;
    }

    public Type getType() {
        return mType;
    }
}
