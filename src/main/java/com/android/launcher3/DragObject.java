package com.android.launcher3;

/** What is being dragged, and from where. */
public class DragObject {
    public Object dragInfo;
    public DragSource dragSource;

    public DragObject(DragSource dragSource, Object dragInfo) {
        this.dragSource = dragSource;
        this.dragInfo = dragInfo;
    }
}
