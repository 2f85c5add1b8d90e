/*
 * Loads the resources of another installed package and reads theme values and drawables from it by
 * resource name. The appfilter mapping is loaded lazily by the first loadComponentDrawable call:
 * the compiled xml resource named appfilter is tried first, and the asset file appfilter.xml is
 * parsed through ThemeXmlHandler only when that resource is missing or fails. Parsing fills four
 * name-to-drawable maps and three drawable lists; iconCount is the largest list size, and
 * advanceIconIndex picks one random index shared by getIconBack, getIconMask and getIconUpon. When
 * the package's resources cannot be loaded, the name-based lookups return null, false or 0.
 */
package com.android.launcher3.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ThemeResources {
	private String packageName;
	private Resources resources;
	private AssetManager assets;
	/**
	 * Display density taken at construction; getDrawableForDensity uses plain getDrawable when
	 * asked for exactly this density.
	 */
	int densityDpi;
	/**
	 * Stays 0 until loadAppFilter runs, so advanceIconIndex does nothing before the filter is
	 * loaded.
	 */
	private int iconCount = 0;
	private int iconIndex = 0;
	/**
	 * Keys are "ComponentInfo{package/class}" strings here and in calendarPrefixes, bare package
	 * names in packageDrawables and bare class names in activityDrawables; values are drawable
	 * names or calendar prefixes.
	 */
	Map componentDrawables;
	Map packageDrawables;
	Map activityDrawables;
	Map calendarPrefixes;
	List iconBacks;
	List iconMasks;
	List iconUpons;
	/**
	 * Raw factor from the scale tag; getScale clamps it before use.
	 */
	float scaleFactor = 1f;

	/**
	 * If getResourcesForApplication throws, for example for a package that is not installed, both
	 * resources and assets stay null.
	 */
	public ThemeResources(Context context, String packageName) {
		iconBacks = new ArrayList();
		iconMasks = new ArrayList();
		iconUpons = new ArrayList();
		densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		PackageManager pm = context.getPackageManager();
		this.packageName = packageName;
		try {
			resources = pm.getResourcesForApplication(this.packageName);
			assets = resources.getAssets();
		} catch (Exception e) {
			resources = null;
			assets = null;
		}
	}

	public Resources getResources() {
		return resources;
	}

	protected AssetManager getAssets() {
		return assets;
	}

	/**
	 * Returns 0 for an empty or null name, missing resources, a name the package lacks, or a
	 * lookup that throws.
	 */
	protected int getResourceId(String name, String defType) {
		int identifier = 0;
		if (resources != null && !TextUtils.isEmpty(name)) {
			try {
				identifier = resources.getIdentifier(name, defType, packageName);
			} catch (Exception e) {
			}
		}
		return identifier;
	}

	public boolean getBoolean(String name) {
		boolean result = false;
		if (resources != null) {
			try {
				int id = getResourceId(name, "bool");
				if (id != 0) {
					result = resources.getBoolean(id);
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	public String getString(String name) {
		String result = null;
		if (resources != null) {
			try {
				int id = getResourceId(name, "string");
				if (id != 0) {
					result = resources.getString(id);
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	public String[] getStringArray(String name) {
		String[] result = null;
		if (resources != null) {
			try {
				int id = getResourceId(name, "array");
				if (id != 0) {
					result = resources.getStringArray(id);
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	public Drawable getDrawableByName(String name, int density) {
		int id = getResourceId(name, "drawable");
		return getDrawableForDensity(id, density);
	}

	public Drawable getDrawableById(int id) {
		return getDrawableForDensity(id, densityDpi);
	}

	/**
	 * Returns null for id 0, missing resources, or any exception or StackOverflowError raised
	 * while loading, so callers only need a null check.
	 */
	public Drawable getDrawableForDensity(int id, int density) {
		Drawable result = null;
		try {
			if (resources != null && id != 0) {
				if (density == densityDpi) {
					result = resources.getDrawable(id);
				} else {
					result = resources.getDrawableForDensity(id, density);
				}
			}
		} catch (Exception e) {
		} catch (StackOverflowError e) {
		}
		return result;
	}

	/**
	 * Builds the drawable name from the class name, lowercased with Locale.US and dots replaced by
	 * underscores: "com.example.Main" becomes "com_example_main".
	 */
	public Drawable getComponentDrawable(ComponentName cn, int density) {
		Drawable result = null;
		if ((cn != null) && (cn.getClassName() != null)) {
			String name = cn.getClassName().toLowerCase(Locale.US).replace(".",
					"_");
			result = getDrawableByName(name, density);
		}
		return result;
	}

	/**
	 * A null componentDrawables means the filter is not loaded yet; loadAppFilter creates all four
	 * maps before parsing, so they are non-null afterwards even if parsing failed. Lookup order is
	 * calendar prefix, then exact component key, then class name, then package name. For package
	 * "com.example" and class "com.example.Main", the key is
	 * "ComponentInfo{com.example/com.example.Main}". A calendar match also registers the component
	 * with the tracker and asks it to build the drawable name from the prefix.
	 */
	protected Drawable loadComponentDrawable(ComponentName cn, int density) {
		if (componentDrawables == null) {
			loadAppFilter(density);
		}
		Drawable result = null;
		if ((cn != null) && (cn.getClassName() != null)
				&& (cn.getPackageName() != null)) {
			String packageName = cn.getPackageName();
			String componentName = cn.getClassName();
			String packageKey = "ComponentInfo{" + packageName + "/"
					+ componentName + "}";
			if (calendarPrefixes.containsKey(packageKey)) {
				TrackerCallback tracker = ComponentTracker.getInstance();
				tracker.addComponent(cn);
				result = getDrawableByName(
						tracker.buildKey((String) calendarPrefixes
								.get(packageKey)), density);
			} else {
				if (componentDrawables.containsKey(packageKey)) {
					result = getDrawableByName(
							(String) componentDrawables.get(packageKey),
							density);
				} else if (activityDrawables.containsKey(componentName)) {
					result = getDrawableByName(
							(String) activityDrawables.get(componentName),
							density);
				} else if (packageDrawables.containsKey(packageName)) {
					result = getDrawableByName(
							(String) packageDrawables.get(packageName), density);
				}
			}
		}
		return result;
	}

	/**
	 * Picks a new index in [0, iconCount) and keeps the old one when no icon layers were loaded.
	 */
	protected void advanceIconIndex() {
		if (iconCount > 0) {
			iconIndex = randomIndex(iconCount);
		}
	}

	/**
	 * The lists may differ in length, so an index past this list's end falls back to a random
	 * element: with 3 backs, 1 mask and iconIndex 2, the back at index 2 is used and the mask
	 * comes from randomIndex(1), which is 0.
	 */
	protected Drawable getIconBack() {
		Drawable result = null;
		int size = iconBacks.size();
		if (size > 0) {
			if (iconIndex >= size) {
				result = (Drawable) iconBacks.get(randomIndex(size));
			} else {
				result = (Drawable) iconBacks.get(iconIndex);
			}
		}
		return result;
	}

	protected Drawable getIconMask() {
		Drawable result = null;
		int size = iconMasks.size();
		if (size > 0) {
			if (iconIndex >= size) {
				return (Drawable) iconMasks.get(randomIndex(size));
			}
			result = (Drawable) iconMasks.get(iconIndex);
		}
		return result;
	}

	protected Drawable getIconUpon() {
		Drawable result = null;
		int size = iconUpons.size();
		if (size > 0) {
			if (iconIndex >= size) {
				return (Drawable) iconUpons.get(randomIndex(size));
			}
			result = (Drawable) iconUpons.get(iconIndex);
		}
		return result;
	}

	/**
	 * Clamps to [0.4, 1.5]: a factor of 2.0 yields 1.5 and 0.1 yields 0.4.
	 */
	protected float getScale() {
		if (scaleFactor < 0.4f) {
			return 0.4f;
		}
		if (scaleFactor > 1.5f) {
			return 1.5f;
		}
		return scaleFactor;
	}

	/**
	 * Returns 0 when size is 0 or negative, because nextInt rejects a bound that is not positive.
	 */
	private int randomIndex(int size) {
		int result = 0;
		if (size > 0) {
			result = new SecureRandom().nextInt(size);
		}
		return result;
	}

	/**
	 * Each call replaces the maps, but the icon lists are cleared only when the xml resource
	 * exists; entries parsed before a failure stay, and the asset file then adds to them.
	 */
	protected void loadAppFilter(int density) {
		componentDrawables = new HashMap();
		packageDrawables = new HashMap();
		activityDrawables = new HashMap();
		calendarPrefixes = new HashMap();
		if (!parseAppFilter(density)) {
			parseAssetAppFilter(density);
		}
		iconCount = Math.max(Math.max(iconBacks.size(), iconUpons.size()),
				iconMasks.size());
	}

	/**
	 * Returns false only when there is no appfilter resource or parsing throws, which sends
	 * loadAppFilter to the asset file; a document with no matching tags still counts as success.
	 */
	private boolean parseAppFilter(int density) {
		boolean result = true;
		int resId = getResourceId("appfilter", "xml");
		if ((resources == null) || (resId == 0)) {
			return false;
		}
		XmlResourceParser parser = null;
		try {
			iconBacks.clear();
			iconMasks.clear();
			iconUpons.clear();
			parser = resources.getXml(resId);
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();
					String component;
					String drawable;
					if (name.equals("item")) {
						component = parser.getAttributeValue(null, "component");
						drawable = parser.getAttributeValue(null, "drawable");
						if (!TextUtils.isEmpty(component)
								&& !TextUtils.isEmpty(drawable)) {
							componentDrawables.put(component, drawable);
						}
					} else if (name.equals("package")) {
						component = parser.getAttributeValue(null, "name");
						drawable = parser.getAttributeValue(null, "drawable");
						if (!TextUtils.isEmpty(component)
								&& !TextUtils.isEmpty(drawable)) {
							packageDrawables.put(component, drawable);
						}
					} else if (name.equals("activity")) {
						component = parser.getAttributeValue(null, "name");
						drawable = parser.getAttributeValue(null, "drawable");
						if (!TextUtils.isEmpty(component)
								&& !TextUtils.isEmpty(drawable)) {
							activityDrawables.put(component, drawable);
						}
					} else if (name.equals("calendar")) {
						component = parser.getAttributeValue(null, "component");
						drawable = parser.getAttributeValue(null, "prefix");
						if (!TextUtils.isEmpty(component)
								&& !TextUtils.isEmpty(drawable)) {
							calendarPrefixes.put(component, drawable);
						}
					} else if (name.equals("iconback")) {
						// Every attribute whose name starts with "img" (img1, img2, …) adds one
						// layer, in attribute order.
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							if (parser.getAttributeName(i).startsWith("img")) {
								addIconBack(parser.getAttributeValue(i),
										density);
							}
						}
					} else if ("iconmask".equals(name)) {
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							if (parser.getAttributeName(i).startsWith("img")) {
								addIconMask(parser.getAttributeValue(i),
										density);
							}
						}
					} else if (name.equals("iconupon")) {
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							if (parser.getAttributeName(i).startsWith("img")) {
								addIconUpon(parser.getAttributeValue(i),
										density);
							}
						}
					} else if (name.equals("scale")) {
						try {
							scaleFactor = parser.getAttributeFloatValue(null,
									"factor", 1.0f);
						} catch (Exception e) {
						}
					}
				}
			}
		} catch (XmlPullParserException e) {
			Log.w("Apex.Theme", "Got exception parsing appfilter.", e);
			result = false;
		} catch (IOException e) {
			Log.w("Apex.Theme", "Got exception parsing appfilter.", e);
			result = false;
		} catch (RuntimeException e) {
			Log.w("Apex.Theme", "Got exception parsing appfilter.", e);
			result = false;
		} finally {
			// Closes the parser in every case, including after a parse error.
			if (parser != null) {
				try {
					parser.close();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	/**
	 * Any failure is swallowed, leaving the maps and lists with whatever was added before it.
	 */
	private void parseAssetAppFilter(int density) {
		if (assets != null) {
			// The stream is closed on return or on exception.
			try (InputStream is = assets.open("appfilter.xml")) {
				if (is != null) {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					// ThemeXmlHandler matches elements by their local names
					factory.setNamespaceAware(true);
					SAXParser sp = factory.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					// the filter comes from another package; don't resolve external entities
					try {
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (Exception e) {
					}
					ThemeXmlHandler handler = new ThemeXmlHandler(this, density);
					xr.setContentHandler(handler);
					InputStreamReader reader = new InputStreamReader(is, "UTF-8");
					xr.parse(new InputSource(reader));
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Skips names that do not resolve or that fail to load, so a list can hold fewer drawables
	 * than the filter names; the same holds for masks and upons.
	 */
	final void addIconBack(String name, int density) {
		if (!TextUtils.isEmpty(name)) {
			int id = getResourceId(name, "drawable");
			if (id != 0) {
				Drawable drawable = getDrawableForDensity(id, density);
				if (drawable != null) {
					iconBacks.add(drawable);
				}
			}
		}
	}

	final void addIconMask(String name, int density) {
		if (!TextUtils.isEmpty(name)) {
			int id = getResourceId(name, "drawable");
			if (id != 0) {
				Drawable drawable = getDrawableForDensity(id, density);
				if (drawable != null) {
					iconMasks.add(drawable);
				}
			}
		}
	}

	final void addIconUpon(String name, int density) {
		if (!TextUtils.isEmpty(name)) {
			int id = getResourceId(name, "drawable");
			if (id != 0) {
				Drawable drawable = getDrawableForDensity(id, density);
				if (drawable != null) {
					iconUpons.add(drawable);
				}
			}
		}
	}
}
