// Stand-in for com.github.mmin18:realtimeblurview (not served by the registry here). Instead of
// blurring what lies behind it, it draws a translucent white veil over it.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(170, 255, 255, 255));
    }
}
