/*
 * A TabLayout that loads one typeface when it is built and gives it to the text of each tab as
 * that tab is added. Each addTab override calls the parent first, then applyTypeFace finds the new
 * tab's view in the strip by the tab's position. It sets the typeface on the TextView children of
 * that view.
 */
package com.zalrito.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.zalrito.utils.FontsManager;

public class SFTabLayout extends TabLayout {

    /**
     * Loaded once for each instance and shared by every tab added afterwards.
     */
    private Typeface mTypeface;

    public SFTabLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public SFTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SFTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Called at the end of each constructor, so the typeface is ready before tabs are added
        // through these overrides.
        mTypeface = FontsManager.Companion.getInstance().getTypeface("cabinet-grotesk-medium.otf");
    }

    @Override
    public void addTab(@NonNull Tab tab, boolean setSelected) {
        // The parent call must come first, because the tab view is only in the strip after it
        // runs.
        super.addTab(tab, setSelected);
        applyTypeFace(tab);
    }

    @Override
    public void addTab(@NonNull Tab tab) {
        super.addTab(tab);
        applyTypeFace(tab);
    }

    // The tab views live inside the layout's first child (the sliding tab strip)
    private void applyTypeFace(Tab tab){
        ViewGroup vg = (ViewGroup) getChildAt(0);
        // Uses the tab's position as the child index in the strip, and casts that tab view to a
        // ViewGroup.
        ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab.getPosition());
        int tabChildCount = vgTab.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = vgTab.getChildAt(i);
            // Only direct children are checked, so a TextView nested deeper keeps its own font.
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(mTypeface, Typeface.NORMAL);
            }
        }
    }
}
