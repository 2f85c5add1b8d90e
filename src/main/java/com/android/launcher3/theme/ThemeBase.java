/*
 * Extends ThemeResources with a theme package's display metadata and with helpers that gather
 * drawable resource ids. The constructor fills defaults; an empty or "default" package name takes
 * the launcher's own name and icon, and any other name calls the subclass's initialize, which can
 * use applyPackageInfo to read the package's strings. loadDrawableIds gathers ids from the
 * package's drawable xml resource and falls back to assets/drawable.xml. filterByArrays narrows
 * resolved packages to those that declare a given string array.
 */
package com.android.launcher3.theme;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.android.launcher3.LauncherConfig;
import com.android.launcher3.StringIds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ThemeBase extends ThemeResources {
	protected Context context;

	protected String packageName;
	protected String title;
	protected Drawable icon;
	protected String subtitle;
	protected String summary;
	protected String author;
	protected boolean isDefault;

	protected List candidates = new ArrayList();
	protected int iconCount = 0;

	public String getTitle() {
		return title;
	}

	protected ThemeBase(Context context, String packageName) {
		super(context, packageName);

		this.context = context;
		this.packageName = packageName;
		this.title = packageName;
		// The launcher icon stays in place unless applyPackageInfo finds the package's own icon.
		this.icon = context.getResources().getDrawable(LauncherConfig.getInstance().appIconResId);

		if (TextUtils.isEmpty(packageName) || "default".equals(packageName)) {
			isDefault = true;
			title = context.getString(StringIds.application_name);
			subtitle = context.getString(StringIds.application_name);
			icon = context.getResources().getDrawable(LauncherConfig.getInstance().appIconResId);
			summary = "Example Studio";
		} else {
			isDefault = false;
			// initialize runs from this constructor, so subclass field initializers have not run
			// yet when it is called.
			initialize();
		}
	}

	protected abstract void initialize();

	/**
	 * Each string replaces the current value only when getString returns non-null. The title falls
	 * back to the package's application label when its string is null or empty. If the package
	 * lookup fails, the title and icon keep their earlier values.
	 */
	protected void applyPackageInfo(String titleName, String summaryName, String authorName, String subtitleName) {
		String t = getString(titleName);
		if (t != null) {
			title = t;
		}

		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);

			if (TextUtils.isEmpty(t)) {
				title = pm.getApplicationLabel(appInfo).toString();
			}

			icon = pm.getApplicationIcon(appInfo);
		} catch (Exception ex) {
		}

		t = getString(summaryName);
		if (t != null) {
			summary = t;
		}

		t = getString(authorName);
		if (t != null) {
			author = t;
		}

		t = getString(subtitleName);
		if (t != null) {
			subtitle = t;
		}
	}

	public void addDrawablesByName(List list, String arrayName, String fallArrayName) {
		// Sets of icons are enumerated in string array resources.
		String[] bases = getStringArray(arrayName);

		// The fallback array is used only when the primary array is absent, not when it is empty.
		if (bases == null) {
			bases = getStringArray(fallArrayName);
		}

		// Resolve each name to a drawable id and add it to the list
		if (bases != null) {
			final int n = bases.length;
			for (int i = 0; i < n; i++) {
				int id = this.getResourceId(bases[i], "drawable");
				// An id is kept only when it resolves and its drawable loads. contains compares
				// boxed Integers, so ids already in the list, including ones from earlier calls,
				// are skipped.
				if (id != 0 && getDrawableById(id) != null) {
					if (!list.contains(id)) {
						list.add(id);
					}
				}
			}
		}
	}

	public void loadDrawableIds(List list) {
		addFromXml(list);

		// Checks the whole list, so a caller that passes a non-empty list never reaches the
		// assets.
		if (list.isEmpty()) {
			addFromAssets(list);
		}
	}

	/**
	 * Collects the drawable ids listed as items in the theme's drawable.xml resource.
	 */
	public void addFromXml(List list) {
		XmlResourceParser parser = null;
		int resId = getResourceId("drawable", "xml");
		Resources res = getResources();

		if (res != null && resId != 0) {
			try {
				parser = res.getXml(resId);
				int eventType = parser.getEventType();

				// A parse error ends the loop and is logged; ids collected before the error stay
				// in the list.
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG) {
						String name = parser.getName();
						if (name.equals("item")) {
							String drawableName = parser.getAttributeValue(null, "drawable");

							if (!TextUtils.isEmpty(drawableName)) {
								int id = getResourceId(drawableName, "drawable");
								if (id != 0 && getDrawableById(id) != null) {
									if (!list.contains(id)) {
										list.add(id);
									}
								}
							}
						}
					}
					eventType = parser.next();
				}
			} catch (XmlPullParserException e) {
				Log.w("Apex.Theme", "Got exception parsing drawable.", e);
			} catch (IOException e) {
				Log.w("Apex.Theme", "Got exception parsing drawable.", e);
			} catch (RuntimeException e) {
				Log.w("Apex.Theme", "Got exception parsing drawable.", e);
			} finally {
				if (parser != null) {
					try {
						parser.close();
					} catch (Exception ex) {
					}
				}
			}
		}
	}

	/**
	 * Collects the drawable ids listed in the theme's assets/drawable.xml.
	 * 
	 * @param list
	 */
	private void addFromAssets(List list) {
		// Any failure, including a missing asset, is swallowed, and ids added before it remain.
		// Unlike addFromXml, these ids are not checked for a loadable drawable.
		try (InputStream is = this.getAssets().open("drawable.xml")) {
			if (is != null) {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				// DrawableNameParser matches elements by their local names
				spf.setNamespaceAware(true);
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				DrawableNameParser nameHandler = new DrawableNameParser();
				xr.setContentHandler(nameHandler);

				// Because the parser is given a character stream, the text is decoded as UTF-8
				// whatever the XML declaration says.
				InputStreamReader reader = new InputStreamReader(is, "UTF-8");
				xr.parse(new InputSource(reader));

				List<String> names = nameHandler.getNames();
				for (String name : names) {
					int id = getResourceId(name, "drawable");
					if (id != 0 && !list.contains(id)) {
						list.add(id);
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Returns, in input order, each ResolveInfo whose package declares either array. Packages
	 * whose resources cannot be loaded are left out.
	 */
	protected static List filterByArrays(PackageManager pm, List packages, String arrayName, String fallArrayName) {
		List result = new ArrayList();
		ResolveInfo r;

		for (Iterator iterator = packages.iterator(); iterator.hasNext();) {
			r = (ResolveInfo) iterator.next();
			try {
				String pk = r.activityInfo.packageName;
				Resources res = pm.getResourcesForApplication(pk);

				int id = res.getIdentifier(arrayName, "array", pk);
				if (id == 0) {
					id = res.getIdentifier(fallArrayName, "array", pk);
				}

				if (id != 0) {
					result.add(r);
				}
			} catch (Exception ex) {
				// package resources unavailable
			}

		}
		return result;
	}
}
