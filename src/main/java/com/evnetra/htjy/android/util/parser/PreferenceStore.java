/*
 * Reads the NY trade server's replies: HttpRequester.postJson hands the response stream here and
 * passes the JSON object on to the request classes of network/protocol.
 */
package com.evnetra.htjy.android.util.parser;

import android.content.Context;

import com.evnetra.htjy.android.util.XmlFieldReader;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceStore {

	public PreferenceStore(Context context) {
	}

	/** The whole stream as one JSON object; the stream is closed. */
	public JSONObject parseJson(InputStream input) throws JSONException {
		return new JSONObject(XmlFieldReader.readStream(input).toString());
	}
}
