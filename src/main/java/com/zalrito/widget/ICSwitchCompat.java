/*
 * SwitchCompat whose constructors each call init after the super constructor has run. The typeface
 * set there therefore replaces any typeface that XML or a style applied during construction.
 */
package com.zalrito.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.zalrito.utils.FontsManager;

/**
 * Switch whose label is fixed to cabinet-grotesk-medium, like the NK* text views.
 */
public class ICSwitchCompat extends SwitchCompat {

    public ICSwitchCompat(Context context) {
        super(context);

        init();
    }

    public ICSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ICSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // The typeface is the one that FontsManager's shared instance returns for
        // CABINET_GROTESK_MEDIUM.
        setTypeface(FontsManager.Companion.getInstance().getTypeface(FontsManager.CABINET_GROTESK_MEDIUM));
    }
}
