/*
 * Keeps the user's selected commodities as "number:zuid" strings in a dedicated preferences file
 * and mirrors them into the application as CountedItemEntity lists. addSelection and
 * removeSelection each reload the stored list, change it, save it and then call
 * syncSelectedCommodities. That method resolves each stored pair against the commodities of every
 * spec item's task and passes the result to application.setCategories. autoAddHeldCommodities adds
 * held contracts for one account and shows a toast when at least one was newly added.
 */
package com.evnetra.htjy.android.manager;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.CountedItemEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectedPriceManager {

	Context context;
	MyApplication application;
	PreferenceHelper preferences;

	public SelectedPriceManager(Context context) {
		this.context = context;
		application = (MyApplication) context.getApplicationContext();
		preferences = new PreferenceHelper(context,
				"Htjy_Price_Setting_SharedPreferences");
	}

	public void autoAddHeldCommodities(List<String> contractList, int number, int zuid) {
		// Before the application reports it is initialized, the method returns without reading
		// market data or preferences.
		if (!application.isInitialized())
			return;
		int addedCount = 0;

		for (String contractCode : contractList) {
			CommodityInfoEntity entity = findEntity(number, zuid, contractCode);
			// Contracts that are not found or already selected are skipped. Each addition saves
			// and re-syncs on its own, so three new contracts mean three saves and three syncs.
			if (entity != null
					&& !isSelected(context, entity.getNumber(), entity.getEnvNumber())) {
				addSelection(entity.getNumber(), entity.getEnvNumber());
				++addedCount;
			}
		}

		if (addedCount > 0)
			Toast.makeText(context, "此账号的持牌商品已自动添加到行情首页的自选区域", Toast.LENGTH_LONG).show();
	}

	public void syncSelectedCommodities() {
		List<CountedItemEntity> jsonEntities = new ArrayList<CountedItemEntity>();
		{
			List<CommodityInfoEntity> commodities = collectSelectedEntities();
			for (int i = 0; i < commodities.size(); i++) {
				CountedItemEntity jsonEntity = new CountedItemEntity();
				// Code becomes the label, env number the total and number the index.
				jsonEntity.setLabel(commodities.get(i).getCode());
				jsonEntity.setTotal(commodities.get(i).getEnvNumber());
				jsonEntity.setIndex(commodities.get(i).getNumber());
				jsonEntities.add(jsonEntity);
			}
		}
		application.setCategories(jsonEntities);
	}

	public void addSelection(int number, int zuid) {
		List<String> numberList = null;
		String numberString = number + ":" + zuid;
		// Adding an already stored pair does nothing, so no duplicates are written.
		if (!isSelected(context, number, zuid)) {
			numberList = loadSelection(context);
			numberList.add(numberString);
			saveSelection(context, numberList);
			syncSelectedCommodities();
		}
	}

	public void removeSelection(int number, int zuid) {
		List<String> numberList = null;
		String numberString = number + ":" + zuid;
		if (isSelected(context, number, zuid)) {
			numberList = loadSelection(context);
			// List.remove(Object) drops only the first equal entry.
			numberList.remove(numberString);
			saveSelection(context, numberList);
			syncSelectedCommodities();
		}
	}

	/**
	 * Reads preferences on every call, so the result reflects the latest save.
	 */
	public boolean isSelected(Context context, Integer number, int zuid) {
		List<String> numberList = loadSelection(context);
		String numberString = number.toString() + ":" + zuid;
		return numberList.contains(numberString);
	}

	// Selections are stored as "number:zuid" entries separated by ";"
	public List<String> loadSelection(Context context) {
		String numberString = preferences.getString(context,
				"key_price_selected_commodity_numbers_and_zuid", "");
		// Splitting "" gives one empty piece, and empty pieces (also from ";;" or a trailing ";")
		// are dropped, so an unset value yields an empty list.
		String[] numberArray = numberString.split(";");
		List<String> numberList = new ArrayList<String>();
		for (String numberArrayEntity : numberArray) {
			if (!TextUtils.isEmpty(numberArrayEntity))
				numberList.add(numberArrayEntity);
		}
		return numberList;
	}

	public void saveSelection(Context context, List<String> numberList) {
		String numberString = "";
		// Each entry is followed by ";", e.g. ["12:3","7:1"] becomes "12:3;7:1;"; the trailing
		// separator is harmless because loadSelection drops empty pieces.
		for (int i = 0; i < numberList.size(); i++) {
			numberString += numberList.get(i)
					+ ";";
		}
		preferences
				.putString(context,
						"key_price_selected_commodity_numbers_and_zuid",
						numberString);
	}

	/**
	 * Returns the first entity, in spec item order, whose number, env number and code all match;
	 * null when none does.
	 */
	private CommodityInfoEntity findEntity(int number, int zuid, String contractCode) {
		for (SpecItem typeItem : application.getMarketData().getContent().getSpecGroup().getSpecItems()) {
			List<CommodityInfoEntity> cies = application.findTaskById(
					typeItem.getOrder()).getCommodities();
			for (int j = 0; j < cies.size(); j++) {
				if (cies.get(j).getNumber() == number
						&& cies.get(j).getEnvNumber() == zuid
						&& cies.get(j).getCode().equals(contractCode)) {
					return cies.get(j);
				}
			}
		}
		return null;
	}

	private List<CommodityInfoEntity> collectSelectedEntities() {
		List<CommodityInfoEntity> commodities = new ArrayList<CommodityInfoEntity>();

		List<String> selectedCommodities = loadSelection(context);

		for (int i = 0; i < selectedCommodities.size(); i++) {
			// parts[0] is the number and parts[1] the zuid; a non-numeric part throws
			// NumberFormatException from parseInt.
			String[] parts = selectedCommodities.get(i).split(":");
			// Every entity with that number and a matching env number is added, so one stored pair
			// can produce several entries if several tasks hold it.
			for (CommodityInfoEntity entity : findEntitiesById(Integer.parseInt(parts[0]))) {
				if (entity.getEnvNumber() == Integer.parseInt(parts[1]))
					commodities.add(entity);
			}
		}
		return commodities;
	}

	private List<CommodityInfoEntity> findEntitiesById(int numberId) {
		List<CommodityInfoEntity> commodities = new ArrayList<CommodityInfoEntity>();

		for (SpecItem typeItem : application.getMarketData().getContent().getSpecGroup().getSpecItems()) {
			List<CommodityInfoEntity> cies = application.findTaskById(
					typeItem.getOrder()).getCommodities();
			for (int j = 0; j < cies.size(); j++) {
				if (cies.get(j).getNumber() == numberId) {
					commodities.add(cies.get(j));
				}
			}
		}
		return commodities;
	}
}
