package com.android.launcher3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.widget.TextView;

/**
 * A drop bar button: takes the drags it accepts (the DragObject is the drag's local state),
 * turns its hover colour while one is over it, and hands the drop to onDrop.
 */
public class ButtonDropTarget extends TextView {
    protected int hoverColor;
    protected IconProvider iconProvider;
    private ColorStateList originalColors;

    public ButtonDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (context instanceof IconProvider) {
            iconProvider = (IconProvider) context;
        }
        originalColors = getTextColors();
    }

    protected void setDrawable(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    protected boolean acceptsDrag(DragSource source, Object info) {
        return false;
    }

    void onDrop(DragObject d) {
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        DragObject d = event.getLocalState() instanceof DragObject ? (DragObject) event.getLocalState() : null;
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                return d != null && acceptsDrag(d.dragSource, d.dragInfo);
            case DragEvent.ACTION_DRAG_ENTERED:
                setTextColor(hoverColor);
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENDED:
                setTextColor(originalColors);
                return true;
            case DragEvent.ACTION_DROP:
                setTextColor(originalColors);
                if (!iconProvider.showDesktopLocked()) {
                    onDrop(d);
                }
                return true;
            default:
                return true;
        }
    }
}
