package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.android.badge.BadgeDispatcher;
import com.android.launcher3.settings.SettingsStore;

/** An app cell that shows the badge count of its component. */
public class BadgeTextView extends BubbleTextView implements BadgeDispatcher.Listener {
    private String component;
    private int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeTextView(Context context) {
        super(context);
    }

    /** The component, "package/class", whose count this cell shows. */
    public void setComponent(String component) {
        this.component = component;
        count = BadgeDispatcher.getInstance().getCount(component);
        invalidate();
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BadgeDispatcher.getInstance().addListener(this);
        if (component != null) {
            count = BadgeDispatcher.getInstance().getCount(component);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        BadgeDispatcher.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onBadgeCount(String component, int count) {
        if (component.equals(this.component)) {
            this.count = count;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            SettingsStore store = SettingsStore.getInstance();
            float radius = getTextSize();
            float cx = getWidth() - radius;
            paint.setColor(store.prefs.getBadgeBgColor());
            canvas.drawCircle(cx, radius, radius, paint);
            paint.setColor(store.prefs.getBadgeTextColor());
            paint.setTextSize(getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(count), cx, radius + getTextSize() / 3, paint);
        }
    }
}
