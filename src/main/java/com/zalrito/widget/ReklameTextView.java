/*
 * A text view whose typeface is always set to a script font loaded from the app's assets,
 * whichever constructor builds it.
 */
package com.zalrito.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ReklameTextView extends AppCompatTextView {

	public ReklameTextView(Context context) {
		super(context);
		init();
	}

	public ReklameTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ReklameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Protected, so a subclass may override it; it runs from every constructor and loads the font
	 * file anew each time.
	 */
	protected void init() {
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ReklameScript-Regular.otf"));
	}

}
