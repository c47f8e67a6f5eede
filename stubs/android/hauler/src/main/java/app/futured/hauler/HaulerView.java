// Stand-in for app.futured.hauler (drag-to-dismiss container; not served by the registry here).
// A FrameLayout that keeps the dismiss listener; there is no drag tracking, so it is never called
// by a gesture. Only the members the app calls.
package app.futured.hauler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HaulerView extends FrameLayout {

    private OnDragDismissedListener onDragDismissedListener;

    public HaulerView(Context context) {
        super(context);
    }

    public HaulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HaulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDragDismissedListener(OnDragDismissedListener listener) {
        onDragDismissedListener = listener;
    }
}
