/*
 * Checks three UI kit views without a window. FlowLayout is taken from the inflated profile
 * layout, RangeSeekBar from the settings slider layout, and RoundedImageView is built from an
 * attribute set. Every view uses the context field, which wraps the application in AppTheme. With
 * no window to drive layout, each test calls measure and layout itself before reading positions or
 * sizes. The seek bar test feeds its touches through touch().
 */
package com.zalrito.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.zalrito.R;
import com.zalrito.databinding.LiProfileV2BasicBinding;
import com.zalrito.databinding.LiSettingsSliderBinding;
import com.zalrito.view.RoundedImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the UI kit's custom views that screens rest on: the profile answers' FlowLayout
 * wraps lines, the search filters' RangeSeekBar maps thumb positions to values, RoundedImageView
 * reads its corner attributes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiKitViewsTest {

    /**
     * Inflation and attribute lookup then run against AppTheme rather than the application's
     * default theme.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);

    @Test
    public void flowLayoutWrapsChildrenThatDoNotFitOnTheLine() {
        LiProfileV2BasicBinding binding = LiProfileV2BasicBinding.inflate(LayoutInflater.from(context));
        FlowLayout group = binding.vgFields;
        for (int i = 0; i < 3; i++) {
            View child = new View(context);
            // Each child takes 40 + 5 = 45 px across, its right margin included, and 20 px down.
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(40, 20);
            lp.rightMargin = 5;
            group.addView(child, lp);
        }

        // An exact width of 100 makes the layout wrap at that width, and an unspecified height
        // lets it report the height its rows need.
        group.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Only layout sets child positions; getLeft and getTop read 0 before it.
        group.layout(0, 0, 100, group.getMeasuredHeight());

        // 45 + 45 fit in 100; the third child (45 more) wraps to a second line
        assertEquals(0, group.getChildAt(0).getLeft());
        // The second child starts after the first child's 40 px and its 5 px margin.
        assertEquals(45, group.getChildAt(1).getLeft());
        assertEquals(0, group.getChildAt(1).getTop());
        assertEquals(0, group.getChildAt(2).getLeft());
        // The third child would end at 90 + 45 = 135, past 100, so it starts a new row one child
        // height, 20 px, down.
        assertEquals(20, group.getChildAt(2).getTop());
        // Two rows of 20 px, with no vertical margins, give 40.
        assertEquals(40, group.getMeasuredHeight());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rangeSeekBarMapsADraggedThumbToTheNearestValue() {
        LiSettingsSliderBinding binding = LiSettingsSliderBinding.inflate(LayoutInflater.from(context));
        RangeSeekBar<Integer> bar = binding.rsbValue;
        // The range is set before the selected minimum, and the selected maximum stays at the top
        // of the range, 10.
        bar.setRangeValues(0, 10);
        bar.setSelectedMinValue(3);
        assertEquals(Integer.valueOf(3), bar.getSelectedMinValue());
        assertEquals(Integer.valueOf(10), bar.getSelectedMaxValue());

        List<Integer> reported = new ArrayList<>();
        // Each call adds one min-max pair, so the list records how many reports the bar made and
        // with which values.
        bar.setOnRangeSeekBarChangeListener((b, min, max) -> {
            reported.add(min);
            reported.add(max);
        });
        int width = 1000;
        bar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Thumb positions depend on the laid-out width, so the touches only mean something after
        // layout.
        bar.layout(0, 0, width, bar.getMeasuredHeight());

        // the track runs between the thumb radii; drag the max thumb from its end to 62% of it
        float radius = bar.getMeasuredHeight() / 2f;
        float end = width - radius;
        // Worked example: 0.62 of the range 0 to 10 is 6.2, and the nearest value is 6.
        float to = radius + 0.62f * (width - 2 * radius);
        touch(bar, MotionEvent.ACTION_DOWN, end);
        // No ACTION_MOVE is sent: the down at the end picks the max thumb, and the up at the
        // target x is expected to place it.
        touch(bar, MotionEvent.ACTION_UP, to);

        assertEquals(Integer.valueOf(6), bar.getSelectedMaxValue());
        // Dragging the max thumb leaves the minimum where setSelectedMinValue put it.
        assertEquals(Integer.valueOf(3), bar.getSelectedMinValue());
        // Exactly one pair, (3, 6), is expected across the down and up events.
        assertEquals(List.of(3, 6), reported);
    }

    @Test
    public void roundedImageViewCornerOverridesTheGeneralRadius() {
        // res/ layouts set no riv_* attributes, so the attribute set is built here
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.riv_corner_radius, "8px")
                .addAttribute(R.attr.riv_corner_radius_top_left, "20px")
                .build();
        RoundedImageView view = new RoundedImageView(context, attrs);

        // The top-left value of 20 overrides the general radius, and the px unit means no density
        // scaling applies.
        assertEquals(20f, view.getCornerRadius(RoundedImageView.CORNER_TOP_LEFT), 0f);
        // Corners without their own attribute fall back to the general radius of 8.
        assertEquals(8f, view.getCornerRadius(RoundedImageView.CORNER_TOP_RIGHT), 0f);
        assertEquals(8f, view.getCornerRadius(RoundedImageView.CORNER_BOTTOM_LEFT), 0f);
        // No oval attribute is given, so the view is not an oval.
        assertFalse(view.isOval());
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event sits at the view's vertical middle with no meta keys, and its down time equals
        // its event time.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // Events come from a shared pool, so each one is recycled after dispatch.
        event.recycle();
    }
}
