package com.evnetra.htjy.android.handler.sax;

import com.evnetra.htjy.android.entity.ResultEntity;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a news server reply (REP/COMMON/RETURN_CODE, RETURN_MESSAGE, and the SESSION the key
 * exchange hands out) into a ResultEntity: code, text and data (the session id).
 */
public class XmlResponseHandler extends DefaultHandler {

	private final ResultEntity result = new ResultEntity();
	private final StringBuilder text = new StringBuilder();

	public ResultEntity getResult() {
		return result;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString().trim();
		if ("RETURN_CODE".equals(qName)) {
			result.setCode(Integer.parseInt(value));
		} else if ("RETURN_MESSAGE".equals(qName)) {
			result.setText(value);
		} else if ("SESSION".equals(qName)) {
			result.setData(value);
		}
		text.setLength(0);
	}
}
