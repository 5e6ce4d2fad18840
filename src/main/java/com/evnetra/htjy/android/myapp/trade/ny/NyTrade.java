/*
 * Holds one MarketData, one PeiZhiData and one SessionData, all built from the same context.
 */
package com.evnetra.htjy.android.myapp.trade.ny;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;

//Application元器类
public class NyTrade {

	Context context;
	private MarketData marketData;
	private PeiZhiData config;
	private SessionData session;
	MyApplication app;
	
	
	public NyTrade(Context context) {
		this.context = context;
		app = (MyApplication) context.getApplicationContext();
		this.marketData = new MarketData(context);
		this.config = new PeiZhiData(context);
		this.session = new SessionData(context);
		
	}
	/**
	 * Leaves every field null; PeiZhiData's constructor calls this one implicitly, so a
	 * PeiZhiData's own getters return null.
	 */
	public NyTrade() {}
	
	public MarketData getMarketData() {
		return marketData;
	}
	public PeiZhiData getConfig() {
		return config;
	}
	public SessionData getSession() {
		return session;
	}

}
