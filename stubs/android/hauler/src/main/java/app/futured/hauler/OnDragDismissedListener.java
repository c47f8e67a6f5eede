// Stand-in for app.futured.hauler (not served by the registry here).
package app.futured.hauler;

public interface OnDragDismissedListener {
    void onDismissed(DragDirection dragDirection);
}
