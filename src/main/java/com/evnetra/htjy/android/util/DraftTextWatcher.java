/*
 * Saves the current text of an edited field to the private "publisharticle" preferences, under a
 * key the caller chooses, after every change. When clearOnChange is set it stores an empty string
 * instead. Only afterTextChanged does any work.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

public class DraftTextWatcher implements TextWatcher {

	/**
	 * When true, every edit erases the saved draft rather than updating it.
	 */
	private boolean clearOnChange;
	private String key = "";
	private Context context;

	/**
	 * 监听文本变化
	 * 
	 * @param context
	 * @param key sharepreferens的key值
	 * @param clearOnChange
	 */
	public DraftTextWatcher(Context context,String key, boolean clearOnChange) {
		this.key = key;
		this.clearOnChange = clearOnChange;
		this.context = context;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	public void afterTextChanged(Editable s) {
		 String tex = s.toString();
		
		if (clearOnChange) {
			tex = "";
		} 
		System.out.println("是否点击---" + clearOnChange + "==现在EditText的内容---" + tex);
		// 将EditText的值记录进SharedPreferences表
		SharedPreferences sp = context.getSharedPreferences("publisharticle",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, tex);
		// commit writes synchronously on the calling thread, once per change.
		editor.commit();
	}
}
