/*
 * Queries the account's holdings off the main thread, then opens QueryHoldDetail with them, or
 * toasts the parsed "message" when the query failed. A progress dialog is shown in onPreExecute
 * and dismissed once the result reaches the UI thread. When the owner's arguments carry type
 * fromdedetail_appoint or HOMEDROP, both the query and the started intent are narrowed to the
 * owner's stuffCode; otherwise all holdings are requested. Success is read from the parsed map's
 * "result" entry, not from the Boolean that doInBackground returns.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class QueryHoldTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Written on the background thread and read in onPostExecute; AsyncTask makes the write
	 * visible on the UI thread.
	 */
	HashMap<String, Object> result = new HashMap<String, Object>();

	final DropAppointPriceFragment owner;

	QueryHoldTask(final DropAppointPriceFragment owner) {
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		JSONObject json = null;
		boolean code = false;
		if (owner.getArguments() != null) {
			String type = owner.getArguments().getString("type");
			if (type != null
					&& (type.equals("fromdedetail_appoint") || type
							.equals("HOMEDROP"))) {
				code = true;
				owner.note = owner.stuffCode;

				json = owner.tradeService.queryHoldingDetail(1, "1000", owner.note);
			}
		}

		if (!code) {
			json = owner.tradeService.queryHoldingDetail(1, "1000", "");
		}
		result = owner.tradeService.parseHoldings(json);
		return false;
	}

	@Override
	protected void onPostExecute(Boolean res) {
		openHoldList(res);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.progressDialog = DialogUtil.showProgressDialog(owner.context,
				"");
	}

	protected void openHoldList(Boolean isSuccess) {
		super.onPostExecute(isSuccess);
		if (null != owner.progressDialog && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}

		if ((Boolean) result.get("result")) {
			Intent intent = new Intent();
			intent.setClass(owner.context, QueryHoldDetail.class);
			Bundle bundle = owner.getArguments();

			intent.putExtra("RECODE_COUNT",
					(String) result.get("recordcount"));
			if (bundle == null) {
				bundle = new Bundle();
			}

			ArrayList<HoldItem> list = filterHoldList((ArrayList<HoldItem>) result
					.get("RESOUCE"));

			// The filtered list goes in as the only element of another list under "list", so the
			// receiver has to unwrap one level.
			ArrayList sourceList = new ArrayList();
			sourceList.add(list);
			bundle.putParcelableArrayList("list", sourceList);

			intent.putExtras(bundle);
			intent.setAction("MENU_DROP_A");
			if (bundle != null) {
				String type = bundle.getString("type");
				if (type != null) {
					if (type.equals("fromdedetail_appoint")) {
						intent.setAction("DROP");
						intent.putExtra("stuffcode", owner.stuffCode);
					} else if (type.equals("HOMEDROP")) {
						intent.setAction("HOMEDROP");
						intent.putExtra("stuffcode", owner.stuffCode);
						// Carries the opposite of the owner's isBuy.
						intent.putExtra("方式:", !owner.isBuy);
					}
				}
			}
			owner.startActivityForResult(intent, 1);
		} else {
			DialogUtil.showToast(owner.context,
					(String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Keeps every holding except those whose commodity gives a getDigits value of 4, the value for
	 * which MarketPriceFragment shows a DropFragment; values such as 2, 5 or 0 are kept. An empty
	 * input gives an empty list.
	 */
	private ArrayList<HoldItem> filterHoldList(final ArrayList<HoldItem> holdList) {
		ArrayList<HoldItem> filtedList = new ArrayList<HoldItem>();
		for (HoldItem h : holdList) {
			switch (owner.app.getNyTrade().getMarketData().getDigits(h.getCommodityId())) {
			default:
				filtedList.add(h);
				break;
			case 4:
				break;
			case 5:
			case 2:
				filtedList.add(h);
				break;
			}
		}
		return filtedList;
	}
}
