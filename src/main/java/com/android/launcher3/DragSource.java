package com.android.launcher3;

/** Where a drag starts. */
public interface DragSource {
    boolean supportsEdit();
}
