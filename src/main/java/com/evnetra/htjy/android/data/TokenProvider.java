package com.evnetra.htjy.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The client's token, sent as a <TKNB> element with the requests to the directory, SMS and user
 * servers. Until a server hands one out (tokenB), the client sends its own (tokenA), which carries
 * the two UUIDs of this installation; CryptoUtil builds the device key from the same two UUIDs.
 */
public class TokenProvider {

	private final SharedPreferences prefs;

	public TokenProvider(Context context) {
		prefs = context.getSharedPreferences("token", Context.MODE_PRIVATE);
	}

	/** tokenB when a server has handed one out, else tokenA. */
	public String getToken() {
		String tokenB = prefs.getString("tokenB", null);
		if (tokenB != null) {
			return tokenB;
		}
		return "<TKNB><UUID>" + getUuid() + "</UUID><UUID2>" + getSecondaryUuid() + "</UUID2></TKNB>";
	}

	/** Keeps a <TKNB> element of a server's reply as tokenB. */
	public void saveToken(Element tknb) {
		try {
			StringWriter writer = new StringWriter();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.transform(new DOMSource(tknb), new StreamResult(writer));
			saveToken(writer.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Keeps a <TKNB> element, as text, as tokenB. */
	public void saveToken(String tknb) {
		prefs.edit().putString("tokenB", tknb).commit();
	}

	/** Drops tokenB, so that the next request goes out with tokenA. */
	public void deleteTokenB() {
		prefs.edit().remove("tokenB").commit();
	}

	/** The text of the token's child element of this name (e.g. PHNUM), or null. */
	public String getString(String name) {
		try {
			Element token = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(getToken().getBytes("UTF-8"))).getDocumentElement();
			Node node = token.getElementsByTagName(name).item(0);
			return node == null ? null : node.getTextContent();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getUuid() {
		return uuid("uuid");
	}

	public String getSecondaryUuid() {
		return uuid("uuid2");
	}

	/** The UUID kept under key, made on first use. */
	private String uuid(String key) {
		String value = prefs.getString(key, null);
		if (value == null) {
			value = UUID.randomUUID().toString();
			prefs.edit().putString(key, value).commit();
		}
		return value;
	}
}
