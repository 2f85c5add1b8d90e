/*
 * A drop-target button that hands dragged folder entries to the shared ItemEditor. Once inflated,
 * it uses its own hover tint and edit icon.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Drop target that opens the editor for items dropped on it.
 */
public class EditDropTarget extends ButtonDropTarget {

	public EditDropTarget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public EditDropTarget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		hoverColor = getResources().getColor(ColorResources.edit_target_hover_tint);
		setDrawable(DrawableIds.ic_edit_launcher);
	}
	
	public void handleDrop(Object item, IconProvider iconProvider) {
		
        // The editor context is taken from the host of this target's iconProvider field, and item
        // is cast to ItemInfo.
        ItemEditor.getInstance().editItem(this.iconProvider.getHost().editContext,
                         (ItemInfo) item);
        
	}
	
	@Override
	protected boolean acceptsDrag(DragSource source, Object item) {
		// A drag is accepted only if its source supports editing and the dragged item is a
		// FolderEntry.
		return source.supportsEdit() && item instanceof FolderEntry;
	}
	
	@Override
	void onDrop(DragObject d) {
		handleDrop(d.dragInfo, iconProvider);
	}
	
}
