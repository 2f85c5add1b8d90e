/*
 * Works out where each folder-icon preview item is drawn, sets the preview background image,
 * updates the folder name's icon and renders the whole icon into a bitmap. The static setup reads
 * folderPreviewStyle to fix previewItemCount, and getItemPosition reads the same setting again to
 * choose among six layout routines. Those routines read the shared size fields, so the fields must
 * be set before positions are asked for. updateFolderName and getFolderPreview work only through
 * the getters and drawContent, which a subclass supplies.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.launcher3.settings.SettingsStore;

/**
 * Base view for a folder icon that lays out up to previewItemCount preview items according to the
 * folderPreviewStyle setting; subclasses supply the folder entry, name view, background and drawing.
 */
public class FolderIconBase extends FrameLayout {

    protected int previewItemCount = 3;

    /**
     * Pixel sizes used by the layout routines: itemSize sizes the grid styles' items,
     * availableSize is the width and height items are placed in below the top padding, and
     * cellSize is a full-size item in the stack, row and folder styles.
     */
    protected int itemSize;
    protected int availableSize;
    protected int cellSize;

    protected float baseScale;

    /**
     * Read only by the stack style; the grid styles declare a local gap from Dimens.previewSpacing
     * instead.
     */
    protected float gap;


    public FolderIconBase(Context context) {
        super(context);
    }

    public FolderIconBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only preview styles 2, 3, 5 and 6 change previewItemCount; any other value leaves it as it
     * was, 3 by default.
     */
    protected static void setup(FolderIconBase v) {

        SettingsStore settings = SettingsStore.getInstance();
        int previewStyle = settings.folderPreviewStyle;

        // Two-column and folder styles show 4 items, three-column 9 in a 3×3 grid, and compact 6
        // in two rows of three.
        if (2 == previewStyle
            || 5 == previewStyle)
            v.previewItemCount = 4;
        else if (3 == previewStyle) {
            v.previewItemCount = 9;
        } else if (6 == previewStyle) {
            v.previewItemCount = 6;
        }
    }

    protected static void applyBackgroundStyle(Context c, ImageView previewBackground) {

        SettingsStore ss = SettingsStore.getInstance();
        int style = ss.folderPreviewBackground;

        // 0 hides the background but keeps its space; 1, 6 and any unlisted value leave the
        // current image unchanged.
        if (style == 0) {
            previewBackground.setVisibility(INVISIBLE);
        } else if (2 == style) {
            previewBackground.setImageResource(LauncherConfig.getInstance().roundCornerBackground);
        } else if (3 == style) {
            previewBackground.setImageResource(LauncherConfig.getInstance().roundBackground);
        } else if (4 == style) {
            previewBackground.setImageResource(LauncherConfig.getInstance().circleBackground);
        } else if (5 == style) {
            previewBackground.setImageResource(LauncherConfig.getInstance().outlineRoundCornerBackground);
        } else if (8 == style) {
            previewBackground.setImageResource(LauncherConfig.getInstance().shadowRoundCornerBackground);
        } else if (7 == style) {
            // Picks one of the available backgrounds at random
            previewBackground.setImageResource(LauncherConfig.getInstance().randomBackgrounds[LauncherUtils.randomInt(LauncherConfig.getInstance().randomBackgrounds.length)]);
        } else if (99 == style) {
            Uri uri = LauncherUtils.getCustomBackgroundUri(c);
            // With no stored custom URI the existing image stays.
            if (uri != null)
                previewBackground.setImageURI(uri);
        }
    }

    protected ItemPosition getItemPosition(int index, ItemPosition pos) {

        // Style numbers match setup: 1 row, 2 two columns, 3 three columns, 4 centred stack, 5
        // folder, 6 compact; any other value gives the left-aligned stack.
        int previewStyle = SettingsStore.getInstance().folderPreviewStyle;

        if (1 == previewStyle) {
            pos = computeRowPosition(index, pos);
        } else if (2 == previewStyle) {
            pos = computeTwoColumnPosition(index, pos);
        } else if (3 == previewStyle) {
            pos = computeThreeColumnPosition(index, pos);
        } else if (4 == previewStyle) {
            pos = computeStackPosition(index, pos, true);
        } else if (5 == previewStyle) {
            pos = computeFolderPosition(index, pos);
        } else if (6 == previewStyle) {
            pos = computeCompactPosition(index, pos);
        } else
            pos = computeStackPosition(index, pos, false);

        return pos;
    }

    /**
     * Index 0 is the front item: n = 2 and r = 1 give scale 1, no offset and alpha 0. Index 1
     * gives scale 0.825, offset gap/2 and alpha 40; index 2 gives scale 0.65, offset gap and alpha
     * 80, so later items shrink and step right and up.
     */
    private ItemPosition computeStackPosition(int index, ItemPosition pos, boolean center) {
        int n = 3 - index - 1;
        float r = (n * 1.0f) / 2;

        float scale = 1f - 0.35f * (1 - r);

        float offset = (1 - r) * gap;
        float hPadding = cellSize * (1.0f - scale);
        float vPadding = cellSize * (1.0f - scale);

        // vPadding cancels the scaled height, so y works out to availableSize - offset - cellSize
        // plus the top padding.
        float y = availableSize - (offset + cellSize * scale + vPadding) + getPaddingTop();
        float x = offset + hPadding;
        float itemScale = baseScale * scale;
        int alpha = (int) (80 * (1 - r));
        if (center)
            x = (availableSize - (cellSize * scale)) / 2;

        // A passed-in pos is overwritten and returned, so a caller can reuse one object; null
        // allocates a new one.
        if (null == pos) {
            pos = new ItemPosition(this, x, y, itemScale, alpha);
        } else {
            pos.x = x;
            pos.y = y;
            pos.scale = itemScale;
            pos.alpha = alpha;
        }
        return pos;
    }

    private ItemPosition computeRowPosition(int index, ItemPosition pos) {
        float x = 0;
        float y;
        int alpha = 80;
        // Side items are two-thirds size with alpha 80; index 0 overrides this to full size,
        // centred, alpha 0.
        float itemScale = baseScale * 2f / 3f;
        int csize = (int) (cellSize * 2 / 3.0f);

        if (index == 0) {
            alpha = 0;
            x = (availableSize - cellSize) / 2;
            itemScale = baseScale;
            csize = cellSize;
        } else if (index == 1) {
            // Side items reach previewSpacing past the left and right edges; indexes above 2 keep
            // x = 0.
            x = -Dimens.previewSpacing;
        } else if (index == 2) {
            x = availableSize - csize + Dimens.previewSpacing;
        }

        // Centring uses each item's own size: availableSize 120 and cellSize 90 give csize 60, so
        // y is 30 for side items and 15 for the centre item, plus top padding.
        y = (availableSize - csize) / 2 + getPaddingTop();

        if (null == pos)
            pos = new ItemPosition(this, x, y, itemScale, alpha);
        else {
            pos.x = x;
            pos.y = y;
            pos.scale = itemScale;
            pos.alpha = alpha;
        }
        return pos;
    }

    /**
     * Item size s comes from itemSize, not cellSize, so centring within a cell depends on
     * itemSize being set before layout. Alpha is always 0 here.
     */
    private ItemPosition computeTwoColumnPosition(int index, ItemPosition pos) {
        int row = index / 2;
        int col = index % 2;

        float scale = LauncherConfig.getInstance().twoColumnPreviewScale;
        int s = (int) (itemSize * scale);
        float gap = Dimens.previewSpacing / 2;
        // p is the cell pitch, availableSize less a gap on each side split in two: availableSize
        // 100 and gap 4 give p 46, so column 1 starts at 50 before centring.
        float p = (availableSize - 2.0f * gap) / 2.0f;
        float y = getPaddingTop() + ((row * p) + gap + (p - s) / 2);
        float x = (col * p) + gap + (p - s) / 2;

        if (null == pos)
            pos = new ItemPosition(this, x, y, scale, 0);
        else {
            pos.x = x;
            pos.y = y;
            pos.scale = scale;
            pos.alpha = 0;
        }

        return pos;
    }

    private ItemPosition computeThreeColumnPosition(int index, ItemPosition pos) {
        int row = index / 3;
        int col = index % 3;

        float scale = LauncherConfig.getInstance().threeColumnPreviewScale;
        int s = (int) (itemSize * scale);
        float gap = Dimens.previewSpacing / 2;
        float margin = LauncherConfig.getInstance().threeColumnPreviewMargin;

        // As with two columns, with margin added to each side's inset: availableSize 120, margin 6
        // and gap 4 give p = 100 / 3, about 33.3.
        float p = (availableSize - 2.0f * (margin + gap)) / 3.0f;
        float y = getPaddingTop() + ((row * p) + (margin + gap) + (p - s) / 2);
        float x = (col * p) + (margin + gap) + (p - s) / 2;

        if (null == pos)
            pos = new ItemPosition(this, x, y, scale, 0);
        else {
            pos.x = x;
            pos.y = y;
            pos.scale = scale;
            pos.alpha = 0;
        }

        return pos;
    }

    /**
     * Items fan upward from the bottom centre in steps of v, a fifth of the free height:
     * availableSize 100 and cellSize 60 give v 8 and y of 40, 24, 16 and 0 for indexes 0 to 3;
     * index 1 overhangs the left edge and index 2 the right.
     */
    private ItemPosition computeFolderPosition(int index, ItemPosition pos) {
        int s = cellSize;
        float scale = 0.8f;
        float y = (availableSize - s) + getPaddingTop();
        float x = (availableSize - s) / 2;
        int v = (availableSize - s) / 5;

        if (index == 0) {
        } else if (index == 1) {
            x = -Dimens.previewSpacing;
            y -= v * 2;
        } else if (index == 2) {
            x = availableSize - s + Dimens.previewSpacing;
            y -= v * 3;
        } else if (index == 3) {
            y -= v * 5;
        }

        if (null == pos)
            pos = new ItemPosition(this, x, y, scale, 0);
        else {
            pos.x = x;
            pos.y = y;
            pos.scale = scale;
            pos.alpha = 0;
        }
        return pos;

    }

    private ItemPosition computeCompactPosition(int index, ItemPosition pos) {

        int row = index / 3;
        int col = index % 3;

        float scale = 0.3f;

        int s = (int) (itemSize * scale);

        // Row 0 is placed so an item of height s ends on the middle line; every later row starts
        // previewSpacing below it, so indexes 6 and up land on row 1's band.
        float y = getPaddingTop();
        if (row > 0)
            y += (availableSize / 2 + Dimens.previewSpacing);
        else
            y += (availableSize / 2 - s);

        // Integer division, so up to 2 pixels may go unused at the right.
        float p = (availableSize / 3);

        float x = (col * p) + (p - s) / 2;

        if (null == pos)
            pos = new ItemPosition(this, x, y, scale, 0);
        else {
            pos.x = x;
            pos.y = y;
            pos.scale = scale;
            pos.alpha = 0;
        }

        return pos;

    }

    /**
     * The base getters return null, so updateFolderName and getFolderPreview need subclass
     * overrides.
     */
    WorkspaceModel getFolderInfo() {
        return null;
    }

    protected BubbleTextView getFolderName() {
        return null;
    }

    protected ImageView getPreviewBackground() {
        return null;
    }

    public void updateFolderName() {

        // A custom icon replaces the preview: the background leaves the layout and the icon is set
        // as the name's top drawable with no top margin.
        if (null != getFolderInfo().getCustomIcon()) {

            FolderStyle style = StyleManager.getInstance().folderStyle;

            getPreviewBackground().setVisibility(GONE);
            getFolderName().setCompoundDrawablePadding(style.iconDrawablePadding);

            // The view's context must implement IconProvider, or this cast throws
            // ClassCastException.
            getFolderName().setCompoundDrawables(null, ((IconProvider) getContext()).getIconDrawable(getFolderInfo().getCustomIcon()), null, null);
            getFolderName().setVisibility(VISIBLE);

            LayoutParams params = (LayoutParams) getFolderName().getLayoutParams();
            params.topMargin = 0;
        } else {

            if (SettingsStore.getInstance().folderPreviewBackground == 0)
                getPreviewBackground().setVisibility(INVISIBLE);
            else
                getPreviewBackground().setVisibility(VISIBLE);
            getFolderName().setCompoundDrawablePadding(0);
            getFolderName().setCompoundDrawables(null, null, null, null);

            FolderStyle style = StyleManager.getInstance().folderStyle;
            LayoutParams params = (LayoutParams) getFolderName().getLayoutParams();
            // Without a custom icon the name is pushed down by the icon margin plus padding,
            // leaving room for the preview above it.
            params.topMargin = style.iconTopMargin + style.iconDrawablePadding;
        }
    }

    void drawContent(Canvas canvas) {

    }

    public Bitmap getFolderPreview() {

        FolderStyle style = StyleManager.getInstance().folderStyle;
        int w = style.folderPreviewSize;
        // The bitmap is square, folderPreviewSize on each side, and gets the background only when
        // that setting is not 0.
        Bitmap b = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        if (SettingsStore.getInstance().folderPreviewBackground != 0) {
            getPreviewBackground().draw(c);
        }

        c.save();
        // Integer division centres the content: a view 200 wide with w 120 gives indent -40; the
        // canvas is also shifted up by the top padding and folderPreviewOffsetTop.
        float indent = -(getWidth() - w) / 2;

        c.translate(indent, -(getPaddingTop() + style.folderPreviewOffsetTop));

        drawContent(c);
        c.restore();

        c.setBitmap(null);

        return b;
    }
}
