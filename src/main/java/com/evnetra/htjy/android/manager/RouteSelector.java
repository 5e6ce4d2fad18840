/*
 * Gathers candidate route strings for one type from the market data's spec groups and chooses
 * among them at random. Each instance keeps its own list of failed routes. The active route for
 * each type lives in the shared AppConfig.zuUrls map. pickNextRoute marks that active route as
 * failed and stores a random route that has not failed. clearFailed makes every route eligible
 * again.
 */
package com.evnetra.htjy.android.manager;

import android.content.Context;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RouteSelector {
	
	private int type;
	
	List<String> routes;
	
	List<String> failedRoutes;
	
	public RouteSelector(Context context, int type) {
		this.type = type;
		routes = new ArrayList<String>();
		failedRoutes = new ArrayList<String>();
		loadRoutes(context);
	}
	
	private void loadRoutes(Context context) {
		for (SpecGroup specGroup : ((MyApplication)context.getApplicationContext()).getMarketData().getContent().getSpecGroups()) {
			// Only rank-1 groups and spec items whose order equals this type contribute; repeated
			// coupon codes are kept, so a duplicated route is picked more often.
			if(specGroup.getRank() == 1){
				for (SpecItem specItem : specGroup.getSpecItems()) {
					if (specItem.getOrder() == type){
						for (CouponInfo couponInfo : specItem.getItems()) {
							routes.add(couponInfo.getCouponCode());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Ignores the failed list and does not touch AppConfig.zuUrls; returns null when no routes
	 * were loaded.
	 */
	public String pickRandomRoute(){
		String route = null;
		int count = routes.size();
		if (count == 0)
			return route;
		Random r = new Random();
		int n = r.nextInt(count);
		route = routes.get(n);
		return route;
	}
	
	public String currentRoute() {
		return AppConfig.zuUrls.get(type);
	}
	
	// Marks the current route as failed and switches to a random route that has not failed yet
	public String pickNextRoute() {
		String route = null;
		markFailed(currentRoute());
		List<String> validRoutes = new ArrayList<String>();
		for (String r : routes) {
			if (!failedRoutes.contains(r))
				validRoutes.add(r);
		}
		// When every route has failed the result is null and zuUrls keeps the failed route until a
		// later call succeeds.
		if (validRoutes.size() == 0)
			route = null;
		else {
			int count = validRoutes.size();
			Random r = new Random();
			int n = r.nextInt(count);
			route = validRoutes.get(n);
			if (route != null)
				AppConfig.zuUrls.put(type, route);
		}
		return route;
	}
	
	public void markFailed(String route) {
		failedRoutes.add(route);
		AppLog.debug("已添加失败链路：" + route);
	}
	
	public void clearFailed() {
		if (failedRoutes.size() > 0) {
			AppLog.debug("清除已失败链路：count = " + failedRoutes.size());
			// A fresh list is assigned rather than cleared in place.
			failedRoutes = new ArrayList<String>();
		}
	}
}
