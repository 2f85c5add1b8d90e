/*
 * Holds the icon pack and fallback pack named in SettingsStore behind a lazily created single
 * instance. init must run before the other methods, because it sets the resources and packs and
 * clears the cached mask bitmap and shader state. The drawable, back, mask, upon and scale getters
 * delegate to the current iconPack and return null, or 1.0 for the scale, when there is none.
 * createThemedIcon combines these pieces into a square bitmap of LauncherConfig's iconSize, and
 * processIcon wraps that bitmap back into a drawable.
 */
package com.android.launcher3.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.launcher3.LauncherConfig;
import com.android.launcher3.settings.SettingsPrefs;
import com.android.launcher3.settings.SettingsStore;

public class IconThemeManager {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static IconThemeManager instance = null;
	private String[] iconNames = { "ic_allapps", "ic_show_preview", "ic_movetodefault", "ic_notifications", "ic_quicksettings", "ic_statusbar", "ic_toggledock",
			"ic_search", "ic_voicesearch", "ic_recentapps", "ic_menu", "ic_settings", "ic_lock", "ic_moveto1", "ic_moveto2", "ic_moveto3", "ic_moveto4", "ic_moveto5",
			"ic_moveto6", "ic_moveto7", "ic_moveto8", "ic_moveto9" };

	private ThemeResources iconPack = null;
	private ThemeResources fallbackPack = null;

	private Typeface typeface = null;

	private Resources resources;
	private boolean useThemeIcons = false;

	private String themeName;

	/**
	 * Holds the parsed filter state; shaderLoaded records that a lookup was already tried, so a
	 * pack without a shader resource is not searched again for every icon.
	 */
	private FilterBuffers shader = null;
	private boolean shaderLoaded = false;

	/**
	 * Holds the mask scaled to the size passed to the first getBaseBitmap call after init; later
	 * calls return this same bitmap whatever size they pass.
	 */
	private Bitmap cachedBitmap = null;

	/**
	 * Created on the first icon that needs a colourful back, and kept across init calls.
	 */
	private IconBackgroundRenderer backgroundRenderer;

	public static IconThemeManager getInstance() {
		if (instance == null) {
			instance = new IconThemeManager();
		}

		return instance;
	}

	public void init(Context context) {
		resources = context.getResources();
		// A new init starts from no pack, so choosing "system" drops the previous one.
		iconPack = null;
		fallbackPack = null;
		useThemeIcons = false;
		shader = null;
		shaderLoaded = false;
		cachedBitmap = null;

		// The pack package name comes from the iconPackPackage setting; an empty value or
		// "default" means no pack, and every getter then returns null, or 1.0 for the scale.
		if (!TextUtils.isEmpty(SettingsStore.getInstance().iconPackPackage) && !"default".equals(SettingsStore.getInstance().iconPackPackage)) {
			iconPack = new ThemeResources(context, SettingsStore.getInstance().iconPackPackage);
			// themeName is only updated when a pack is set, so with no pack it keeps the value
			// from an earlier init.
			themeName = SettingsStore.getInstance().iconPackType;
			// These four type names turn on loadComponentDrawable as the first lookup in
			// getDrawable.
			if ("apex_theme".equals(themeName) || "adw_theme".equals(themeName) || "go_theme".equals(themeName) || "default".equals(themeName)) {
				useThemeIcons = true;
			}
		}

		// The fallback pack follows the same empty-or-"default" rule, read from its own setting,
		// whether or not a main pack was set.
		if (!TextUtils.isEmpty(SettingsStore.getInstance().fallbackIconPackPackage) && !"default".equals(SettingsStore.getInstance().fallbackIconPackPackage)) {
			fallbackPack = new ThemeResources(context, SettingsStore.getInstance().fallbackIconPackPackage);
		}
	}

	public String getThemeName() {
		return this.themeName;
	}

	public boolean isDefaultTheme() {
		// Compares the configured default theme with the setting itself, not with whether a pack
		// was actually loaded.
		return LauncherConfig.getInstance().defaultTheme.equals(SettingsStore.getInstance().iconPackPackage);
	}

	public Drawable getDrawable(final ComponentName component, final int iconDpi) {
		Drawable result = null;

		if (iconPack != null) {
			if (useThemeIcons) {
				result = iconPack.loadComponentDrawable(component, iconDpi);
			}

			// Also reached when useThemeIcons is false, so getComponentDrawable is the only lookup
			// for other pack types.
			if (result == null) {
				result = iconPack.getComponentDrawable(component, iconDpi);
			}
		}

		return result;
	}

	public boolean hasIconPack() {
		return iconPack != null;
	}

	public void reset() {
		if (iconPack != null) {
			// Does nothing when no pack is loaded.
			iconPack.advanceIconIndex();
		}
	}

	public Drawable getBackDrawable() {
		Drawable result = null;
		if (iconPack != null) {
			result = iconPack.getIconBack();
		}
		return result;
	}

	public Bitmap getBaseBitmap(int size) {
		Bitmap result = null;

		if (cachedBitmap != null) {
			result = cachedBitmap;
		} else {
			if (iconPack != null) {
				Drawable baseIcon = iconPack.getIconMask();
				if (baseIcon != null) {
					cachedBitmap = LauncherConfig.getInstance().toBitmap(baseIcon);
					// Scaled only when a side differs from the request; for example, a 192x192
					// mask asked for at 144 becomes 144x144.
					if (cachedBitmap.getHeight() != size || cachedBitmap.getWidth() != size) {
						cachedBitmap = Bitmap.createScaledBitmap(cachedBitmap, size, size, true);
					}

					result = cachedBitmap;
				}
			}
		}
		return result;
	}

	public Drawable getFrontDrawable() {
		Drawable result = null;
		if (iconPack != null) {
			result = iconPack.getIconUpon();
		}
		return result;
	}

	public float getScale() {
		float result = 1.0f;
		if (iconPack != null) {
			result = iconPack.getScale();
		}
		return result;
	}

	/**
	 * Returns true when a shader was parsed earlier or is parsed now. It returns false with no
	 * pack, when the pack has no shader xml, and on every later call after a lookup failed,
	 * because shaderLoaded is then true while shader stays null.
	 */
	public boolean initShader() {
		boolean completed = true;

		if (shader == null) {
			if (iconPack != null && !shaderLoaded) {
				shaderLoaded = true;

				int resId = iconPack.getResourceId("shader", "xml");
				if (resId != 0) {
					shader = IconFilters.parseFilterState(iconPack.getResources().getXml(resId));
				} else {
					completed = false;
				}
			} else {
				completed = false;
			}
		}

		return completed;
	}

	public Bitmap applyShader(Bitmap bitmap) {
		Bitmap result = bitmap;
		if (shader != null) {
			result = IconFilters.applyFilters(bitmap, shader);
		}
		return result;
	}

	/**
	 * Themes an icon with the chosen pack: scaled by the pack's factor, cut by its mask, laid on
	 * its back (or on the colourful background when that setting is on), under its upon image,
	 * then run through its shader.
	 */
	public Bitmap createThemedIcon(Bitmap icon, Context context) {
		if (icon == null) {
			return null;
		}
		int size = LauncherConfig.getInstance().iconSize;
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// For example, size 192 with scale 0.8 gives inner = round(153.6) = 154 and offset = 19,
		// so the icon fills 19..173.
		int inner = Math.round(size * getScale());
		int offset = (size - inner) / 2;
		canvas.drawBitmap(icon, null, new Rect(offset, offset, offset + inner, offset + inner), paint);

		Bitmap mask = getBaseBitmap(size);
		if (mask != null) {
			// DST_OUT keeps the icon only where the mask is transparent; opaque mask pixels erase
			// it.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			canvas.drawBitmap(mask, null, new Rect(0, 0, size, size), paint);
		}
		Drawable back = getBackDrawable();
		// When the colourful setting is on, the rendered background replaces the pack's back, even
		// if the pack has none. It is built from the unmasked source icon.
		if (new SettingsPrefs(context).isUseColorfulIconBack()) {
			if (backgroundRenderer == null) {
				backgroundRenderer = new IconBackgroundRenderer(context);
			}
			back = backgroundRenderer.render(icon);
		}
		if (back != null) {
			// DST_OVER paints the back behind the pixels already there, so it shows only where the
			// icon and mask left transparency.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
			canvas.drawBitmap(LauncherConfig.getInstance().toBitmap(back), null, new Rect(0, 0, size, size), paint);
		}
		Drawable upon = getFrontDrawable();
		if (upon != null) {
			upon.setBounds(0, 0, size, size);
			upon.draw(canvas);
		}
		// Detaches the canvas before applyShader, which may return a different bitmap.
		canvas.setBitmap(null);
		if (initShader()) {
			result = applyShader(result);
		}
		return result;
	}

	public Drawable processIcon(Drawable icon, Context context) {
		if (icon == null) {
			return null;
		}
		// The drawable is converted to a bitmap, themed, and wrapped with the caller's resources.
		return new BitmapDrawable(context.getResources(),
				createThemedIcon(LauncherConfig.getInstance().toBitmap(icon), context));
	}
}
