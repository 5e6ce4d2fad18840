/*
 * Sends a market order for the fragment's current form off the UI thread, then reports the
 * outcome. onPreExecute shows a progress dialog kept on the fragment. doInBackground builds the
 * order and, on success, re-queries positions. onPostExecute hides the dialog, then either
 * finishes the activity with RESULT_OK or toasts the returned message. resultMap carries the
 * outcome from the background step to showResult.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.w3c.dom.Element;

class PlaceOrderTask extends AsyncTask {

	final MarketPriceFragment fragment;
	HashMap<String, Object> resultMap = new HashMap<String, Object>();

	PlaceOrderTask(final MarketPriceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressDialog = DialogUtil.showProgressDialog(fragment.getActivity(), "");
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return placeOrder((Void[]) params);
	}

	protected Boolean placeOrder(final Void... params) {
		// Cut text is sent only when the cut box is checked; otherwise the fixed string "65535"
		// goes in its place.
		final Element result = fragment.tradeClient.buildOrder(
				fragment.stuffCode, fragment.buyMode,
				this.fragment.priceInput.getText().toString(),
				this.fragment.cutCheckBox.isChecked() ? this.fragment.cutInput
						.getText().toString() : "65535", true, "1", ""
				);
		resultMap = fragment.tradeClient.parseNullable(result);
		
		// parseNullable must put a Boolean under "result", or unboxing null throws here and again
		// in showResult.
		if((Boolean) resultMap.get("result")){
			fragment.tradeClient.parsePositions(this.fragment.tradeClient
					.buildHoldQuery(1, "1000"));
		}		
		// The returned flag is always false; showResult decides from resultMap instead.
		return false;
	}

	@Override
	protected void onPostExecute(final Object result) {
		showResult((Boolean) result);
	}

	protected void showResult(final Boolean flag) {
		super.onPostExecute(flag);
		// Dismisses the progress dialog only if it is still showing.
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		if((Boolean) resultMap.get("result")){
			DialogUtil.showToast(fragment.context,
					"交易成功",
					Toast.LENGTH_SHORT);
			// Success closes the hosting activity with RESULT_OK.
			fragment.getActivity().setResult(Activity.RESULT_OK);
			fragment.getActivity().finish();
		}else{
			DialogUtil.showToast(fragment.context,
					(String) resultMap.get("message"),
					Toast.LENGTH_SHORT);			
		}
	}
}
