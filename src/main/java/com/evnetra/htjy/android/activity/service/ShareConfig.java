/*
 * Process-wide static strings for share content, which any code may read or overwrite.
 */
package com.evnetra.htjy.android.activity.service;

public class ShareConfig {
	
	// 默认不分享内容
	public static String firstValue = "";
	public static String secondValue = "";
	public static String thirdValue = "";
}
