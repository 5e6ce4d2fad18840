/*
 * Sends the cross-bank transfer for BankOperateTransfer. It shows a progress dialog and sends the
 * prepared fields array in the background. It then dismisses the progress dialog and shows a
 * success or failure alert. The outcome comes from resultMap, not from the Boolean result.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.network.protocol.BankRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import org.json.JSONObject;

/**
 * 转账的网络访问
 * 
 */
class TransferTask extends AsyncTask<Void, Void, Boolean> {
	
	BankOperateTransfer transfer;
	/**
	 * 页面显示数据统一存放
	 */
	HashMap<String, Object> resultMap = new HashMap<String, Object>();

	TransferTask(BankOperateTransfer _transfer){
		this.transfer = _transfer;
	}

	/**
	 * 开始转账
	 */
	protected void onPreExecute() {
		super.onPreExecute();
		this.transfer.dialog = DialogUtil.showProgressDialog(this.transfer.context, "");
	};

	/**
	 * 转账
	 * 
	 * @param params
	 */
	protected Boolean doInBackground(Void... params) {
		BankRequest request = new BankRequest(this.transfer.context);
		// TransferClickListener must fill fields before this task runs.
		JSONObject requestData = request.crossBankTransfer(this.transfer.fields);
		resultMap = request.parseCrossBankResult(requestData);
		// Always false; showTransferResult reads resultMap instead.
		return false;
	}

	protected void onPostExecute(Boolean result) {
		showTransferResult(result);
	};

	protected void showTransferResult(Boolean result) {
		super.onPostExecute(result);
		if (this.transfer.dialog != null && this.transfer.dialog.isShowing())
			this.transfer.dialog.dismiss();

		// 返回true，转帐成功
		if ((Boolean) resultMap.get("result")) {
			
			new AlertDialog.Builder(this.transfer.context).setTitle("交易提示")
			.setMessage("转账成功！").setIcon(R.drawable.ic_launcher_ny)
			.setPositiveButton("确定", new TransferSuccessListener(this))
			.create().show();
			
		} else {
			// On failure, the alert text is the message entry of resultMap.
			new AlertDialog.Builder(this.transfer.context).setTitle("交易提示")
			.setMessage((String) resultMap.get("message")).setIcon(R.drawable.ic_launcher_ny)
			.setPositiveButton("确定", new TransferFailListener(this))
			.create().show();
		}

	}

}
