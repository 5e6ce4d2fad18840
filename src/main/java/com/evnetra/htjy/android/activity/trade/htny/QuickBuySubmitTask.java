/*
 * Background task that places a single order for QuickBuySaleActivity and reports the outcome in a
 * toast. When promptEnabled is set the price is the activity's own price. Otherwise it is the
 * current buy or sell quote for commodityCode that matches the chosen direction. Modes 1 and 2
 * send the same request except for the fifth argument, true in mode 1 and false in mode 2. After a
 * successful order the holdings are queried and parsed again. Any other mode sends nothing and
 * leaves result as the empty map from its initializer.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.json.JSONObject;

class QuickBuySubmitTask extends AsyncTask<Void, Void, Boolean> {

	HashMap<String, Object> result = new HashMap();
	final QuickBuySaleActivity owner;

	QuickBuySubmitTask(QuickBuySaleActivity quickActivity) {
		owner = quickActivity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return submitTrade(params);
	}

	protected Boolean submitTrade(Void avoid[]) {
		String orderPrice;
		if (owner.promptEnabled) {
			orderPrice = owner.price;
		} else {
			// The quote map is looked up by commodityCode, and its "buy" or "sell" entry is chosen
			// by isBuyDirection.
			HashMap quote = owner.app.getNyTrade().getMarketData().getQuotes().get(owner.commodityCode);
			orderPrice = (String) quote
					.get((owner.isBuyDirection.booleanValue()) ? "buy"
							: "sell");
		}
		if (owner.mode == 1) {
			TradeRequest demo = new TradeRequest(owner.context);
			JSONObject response = demo.placeSingleOrder(
					owner.commodityCode, owner.isBuyDirection.booleanValue(),
					owner.handInput.getText().toString(), "65535", true, "1", "",
					orderPrice);
			result = demo.parseOrderResult(response);
			// refresh holdings after a successful order
			if (result != null && ((Boolean) result.get("result")).booleanValue()) {
				response = demo.queryHoldings(1, "");
				demo.parsePositions(response);
			}
			return false;
		} else if (owner.mode == 2) {
			TradeRequest demo = new TradeRequest(owner.context);
			JSONObject response = demo.placeSingleOrder(
					owner.commodityCode, owner.isBuyDirection.booleanValue(),
					owner.handInput.getText().toString(), "65535", false, "1", "",
					orderPrice);
			result = demo.parseOrderResult(response);
			if (result != null && ((Boolean) result.get("result")).booleanValue()) {
				response = demo.queryHoldings(1, "");
				demo.parsePositions(response);
			}
			return false;
		}
		return false;
	}

	protected void onPostExecute(Boolean success) {
		showSubmitResult(success);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		owner.dialog = DialogUtil.showProgressDialog(owner.context, "");
	}

	protected void showSubmitResult(Boolean success) {
		super.onPostExecute(success);
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
		}
		// There are three outcomes: a null result, a true "result" flag that shows a fixed toast,
		// and a false flag that shows the server's "message" text.
		if (result != null) {
			if (((Boolean) result.get("result")).booleanValue()) {
				DialogUtil.showToast(owner.context, "\u4ea4\u6613\u6210\u529f", Toast.LENGTH_SHORT);
			} else {
				DialogUtil.showToast(owner.context,
						(String) result.get("message"), Toast.LENGTH_SHORT);
			}
		} else {
			DialogUtil.showToast(owner.context, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5931\u8d25", Toast.LENGTH_SHORT);
		}
	}

}
