/*
 * Holds a keyed property record with a JSON object, a comma-separated key list and a priority.
 * Most fields can only be written. Reads go through getJsonValue, which looks a key up in the
 * stored JSONObject, and getKeys, which splits the key list.
 */
package com.evnetra.htjy.android.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalAppKeyPropertyEntity {
	private String tag; 
	private String key;
	private String value;
	private JSONObject json;
	private String name;
	private boolean flag;
	private int count;
	private String keys; 
	private int priority;
	
	public void setKeys(String keys) {
		this.keys = keys;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setJson(JSONObject json) {
		this.json = json;
	}
	public void setKey(String key) {
		this.key = key;
	}	
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
	@Override
	public String toString() {
		// Prints only the tag, so records that differ in every other field look the same.
		return "NormalAppKeyPropertyEntity [tag=" + tag + "]";
	}
	
	/**
	 * Throws JSONException when the key is absent, and NullPointerException if setJson was never
	 * called and json is still null.
	 */
	public String getJsonValue(String key) throws JSONException {
		return this.json.get(key).toString();
	}
	
	public String[] getKeys(){
		// Null gives an empty array. "a,,b" gives {"a","","b"}, while "a,b," gives {"a","b"}
		// because split drops trailing empty strings.
		return keys != null ? keys.split(",") : new String[]{};
	}
}
