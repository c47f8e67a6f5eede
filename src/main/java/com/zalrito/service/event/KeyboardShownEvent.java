/*
 * Mutable pair of heights, both zero until setHeight assigns them together; the two getters then
 * return whatever values were last passed.
 */
package com.zalrito.service.event;

public class KeyboardShownEvent {

    private int keyboardHeight = 0;
    private int usableHeight = 0;

    public KeyboardShownEvent() {
    }

    public void setHeight(int keyboardHeight, int usableHeight) {
        this.keyboardHeight = keyboardHeight;
        this.usableHeight = usableHeight;
    }


    public int getKeyboardHeight() {
        return keyboardHeight;
    }


    public int getUsableHeight() {
        return usableHeight;
    }
}
