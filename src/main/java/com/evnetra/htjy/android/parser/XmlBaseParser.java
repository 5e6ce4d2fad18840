package com.evnetra.htjy.android.parser;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the XML replies of the statistics, SMS and user servers: the first element of a name below
 * a parent, and its text.
 */
public class XmlBaseParser {

	/** The first descendant of parent named tagName, or null when there is none. */
	protected Element getChildElement(Element parent, String tagName) {
		Node node = parent.getElementsByTagName(tagName).item(0);
		return (Element) node;
	}

	/** The text of the first descendant named tagName: "" when it is empty, null when it is missing. */
	protected String getChildValue(Element parent, String tagName) {
		Element child = getChildElement(parent, tagName);
		return child == null ? null : child.getTextContent();
	}
}
