/*
 * A CoordinatorLayout behavior for a floating action button that reports no change when a
 * dependency moves.
 */
package com.zalrito.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CustomFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    /**
     * CoordinatorLayout uses this two-argument constructor when the behavior is named in layout
     * XML.
     */
    public CustomFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return false;
    }
}
