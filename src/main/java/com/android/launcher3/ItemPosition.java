package com.android.launcher3;

/** Where a folder preview draws one item: its place, its scale factor and its overlay darkness. */
public class ItemPosition {
    final FolderIconBase owner;
    public float x;
    public float y;
    public float scale;
    public int alpha;

    public ItemPosition(FolderIconBase owner, float x, float y, float scale, int alpha) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.alpha = alpha;
    }
}
