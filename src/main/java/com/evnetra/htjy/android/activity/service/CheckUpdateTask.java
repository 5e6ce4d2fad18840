/*
 * Checks for a newer app version in the background. onPreExecute shows a progress dialog.
 * doInBackground posts the account's request data to the first content server, parses the reply as
 * XML and stores its contract info in updateInfo. onPostExecute dismisses the dialog and then
 * offers the update, reports that no update exists, or shows a failure toast.
 * UpdateConfirmListener reads updateInfo later, so it must be set before the confirm dialog
 * appears.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.entity.ContractInfoEntity;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.util.DialogUtil;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class CheckUpdateTask extends AsyncTask<Void, Void, Boolean> {
	final AbstractServiceActivity activity;
	private Dialog progressDialog;
	ContractInfoEntity updateInfo;

	CheckUpdateTask(AbstractServiceActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtil.showProgressDialog(activity.context,
				"正在检查更新");
	}

	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		progressDialog.dismiss();
		if (success) {
			// A market value of 1 marks an available update. Its name is shown as the version, and
			// its category text, when non-empty, is shown as the change notes.
			if (1 == updateInfo.getMarket()) {
				String msg = TextUtils.isEmpty(updateInfo.getCategory()) ? "检测到新版本，版本号："
						+ updateInfo.getName()
						+ "，是否立即更新？"
						: "版本号：" + updateInfo.getName()
								+ "\n更新内容：" + "\n" + updateInfo.getCategory()
								+ "\n是否立即下载更新？";
				DialogUtil.showConfirmDialog(activity.context, "发现新版本",
						msg, new UpdateConfirmListener(this));
			} else {
				DialogUtil.showMessage(activity.context, "您使用的是最新版本。");
			}
		} else {
			DialogUtil.showToast(activity.context, "检查更新失败",
					Toast.LENGTH_SHORT);
		}
	}

	protected Boolean doInBackground(Void... params) {
		boolean updateSuccess;
		AccountStore accountStore = new AccountStore(activity.context);
		try {
			RequestEncryptor encryptor = new RequestEncryptor();
			String requestData = accountStore.getRequestData(activity.context);
			InputStream is = encryptor.postBinary(requestData.getBytes(),
					AppConfig.contentServerUrl1);
			Document doc;
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = dbf.newDocumentBuilder();
				doc = builder.parse(is);
			} finally {
				if (is != null) {
					is.close();
				}
			}
			Element root = doc.getDocumentElement();
			ResponseParser responseParser = new ResponseParser(
					activity.context);
			updateInfo = responseParser.parse(root).getContent().getContractInfo();
			updateSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			updateSuccess = false;
		}
		return updateSuccess;
	}
}
