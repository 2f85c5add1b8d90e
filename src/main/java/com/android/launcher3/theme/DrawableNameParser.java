/*
 * Collects, in document order and with duplicates kept, the non-empty drawable attribute of each
 * item element seen during a SAX parse. ThemeBase.addFromAssets reads the list through getNames
 * once the parse has finished.
 */
package com.android.launcher3.theme;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class DrawableNameParser extends DefaultHandler {
	private List names = new ArrayList();

	public void startDocument() {

	}

	public void endDocument() {

	}

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
		// SAX fills localName only when the parser is namespace aware, which is how addFromAssets
		// configures it; otherwise no element would match.
		if ("item".equals(localName)) {
			String drawable = atts.getValue("drawable");
			if (!TextUtils.isEmpty(drawable)) {
				names.add(drawable);
			}
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) {

	}

	public void characters(char[] ch, int start, int length) {

	}

	public List getNames() {
		return names;
	}
}
