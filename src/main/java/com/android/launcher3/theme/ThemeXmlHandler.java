/*
 * Fills a ThemeResources from a theme's icon-mapping XML. Item, package and activity elements map
 * a name to a drawable name, and calendar elements map a component to a prefix. Iconback, iconmask
 * and iconupon add images at the handler's density, and scale sets the factor. Elements are
 * matched by localName, so the parser must be namespace aware.
 */
package com.android.launcher3.theme;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ThemeXmlHandler extends DefaultHandler {
	final ThemeResources iconPack;

	private int density;

	public ThemeXmlHandler(ThemeResources resources, int density) {
		this.iconPack = resources;
		this.density = resources.densityDpi;
		// The density argument is the one kept and passed to each addIcon call.
		this.density = density;
	}

	public void startDocument() {
		// Only the three image lists are cleared; the component, package, activity and calendar
		// mappings keep entries from earlier parses.
		iconPack.iconBacks.clear();
		iconPack.iconMasks.clear();
		iconPack.iconUpons.clear();
	}

	public void endDocument() {
	}

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		if ("item".equals(localName)) {
			String component = atts.getValue("component");
			String drawable = atts.getValue("drawable");
			if (!TextUtils.isEmpty(component) && !TextUtils.isEmpty(drawable)) {
				iconPack.componentDrawables.put(component, drawable);
			}
		} else if ("package".equals(localName)) {
			String component = atts.getValue("name");
			String drawable = atts.getValue("drawable");
			if (!TextUtils.isEmpty(component) && !TextUtils.isEmpty(drawable)) {
				iconPack.packageDrawables.put(component, drawable);
			}
		} else if ("activity".equals(localName)) {
			String component = atts.getValue("name");
			String drawable = atts.getValue("drawable");
			if (!TextUtils.isEmpty(component) && !TextUtils.isEmpty(drawable)) {
				iconPack.activityDrawables.put(component, drawable);
			}
		} else if ("calendar".equals(localName)) {
			String component = atts.getValue("component");
			String prefix = atts.getValue("prefix");
			if (!TextUtils.isEmpty(component) && !TextUtils.isEmpty(prefix)) {
				iconPack.calendarPrefixes.put(component, prefix);
			}
		} else if ("iconback".equals(localName)) {
			final int count = atts.getLength();
			for (int i = 0; i < count; i++) {
				final String name = atts.getLocalName(i);
				// Each attribute whose local name begins with "img" adds one image; other
				// attributes are ignored.
				if (name.startsWith("img")) {
					iconPack.addIconBack(atts.getValue(name), density);
				}
			}
		} else if ("iconmask".equals(localName)) {
			final int count = atts.getLength();
			for (int i = 0; i < count; i++) {
				final String name = atts.getLocalName(i);
				if (name.startsWith("img")) {
					iconPack.addIconMask(atts.getValue(name), density);
				}
			}
		} else if ("iconupon".equals(localName)) {
			final int count = atts.getLength();
			for (int i = 0; i < count; i++) {
				final String name = atts.getLocalName(i);
				if (name.startsWith("img")) {
					iconPack.addIconUpon(atts.getValue(name), density);
				}
			}
		} else if ("scale".equals(localName)) {
			try {
				// A missing factor (parseFloat of null) or a malformed one throws and is
				// swallowed, which leaves scaleFactor unchanged.
				iconPack.scaleFactor = Float.parseFloat(atts.getValue("factor"));
			} catch (Exception ex) {
			}
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) {
	}

	public void characters(char[] ch, int start, int length) {
	}

}
