package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.Gravity;
import android.widget.ImageView;

import com.android.launcher3.settings.SettingsPrefs;

/** A folder on the desktop: its preview on the chosen background, and its name. */
public class FolderIcon extends FolderIconBase {
    private WorkspaceModel info;
    private ImageView previewBackground;
    private BubbleTextView folderName;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public FolderIcon(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void bind(WorkspaceModel info) {
        this.info = info;
        removeAllViews();
        FolderStyle style = StyleManager.getInstance().folderStyle;
        previewItemCount = 3;
        setup(this);
        availableSize = style.folderPreviewSize;
        cellSize = Math.round(availableSize * 0.8f);
        itemSize = cellSize;
        baseScale = 1f;
        gap = availableSize * 0.1f;

        previewBackground = new ImageView(getContext());
        previewBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(previewBackground, new LayoutParams(availableSize, availableSize,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        applyBackgroundStyle(getContext(), previewBackground);
        previewBackground.setBottom(availableSize);
        previewBackground.setRight(availableSize);

        folderName = new BubbleTextView(getContext());
        folderName.setText(info.title);
        folderName.setTextColor(new SettingsPrefs(getContext()).getDesktopLabelColor());
        addView(folderName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        updateFolderName();
        invalidate();
    }

    @Override
    WorkspaceModel getFolderInfo() {
        return info;
    }

    @Override
    protected BubbleTextView getFolderName() {
        return folderName;
    }

    @Override
    protected ImageView getPreviewBackground() {
        return previewBackground;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (info != null && info.getCustomIcon() == null) {
            drawContent(canvas);
        }
    }

    /**
     * Draws the first previewItemCount items, the first one last so that it lies on top, in this
     * view's coordinates: the preview is centred and lies folderPreviewOffsetTop below the padding.
     */
    @Override
    void drawContent(Canvas canvas) {
        float left = (getWidth() - availableSize) / 2f;
        float top = StyleManager.getInstance().folderStyle.folderPreviewOffsetTop;
        int count = Math.min(previewItemCount, info.contents.size());
        IconLoader loader = StyleManager.getInstance().getIconLoader();
        ItemPosition pos = null;
        for (int i = count - 1; i >= 0; i--) {
            pos = getItemPosition(i, pos);
            Bitmap icon = info.contents.get(i).getIcon(loader);
            float size = itemSize * pos.scale;
            paint.setColorFilter(pos.alpha > 0
                    ? new PorterDuffColorFilter(Color.argb(pos.alpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP) : null);
            canvas.drawBitmap(icon, null, new RectF(left + pos.x, top + pos.y, left + pos.x + size, top + pos.y + size), paint);
        }
    }
}
