package com.evnetra.htjy.android.activity.service;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** Keeps the Sina Weibo sign-in's token (uid, token, expiry) in the app's preferences. */
final class WeiboTokenStore {

	private static final String PREFERENCES = "com_weibo_sdk_android";

	private WeiboTokenStore() {
	}

	static void save(Context context, Oauth2AccessToken token) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString("uid", token.getUid())
				.putString("access_token", token.getToken())
				.putLong("expires_in", token.getExpiresTime())
				.commit();
	}
}
