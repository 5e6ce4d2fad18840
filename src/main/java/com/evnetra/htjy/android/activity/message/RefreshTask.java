/*
 * Performs a user-triggered reload of the first page of news flashes. On success it always
 * replaces the list, and on failure it tells the user. The background step uses the same session
 * check, 500 ms pause and 10-item encrypted request as the offline loader. On a "1001" reply it
 * also resets the push count and broadcasts the red-dot removal action. onRefreshResult then
 * rebuilds the adapter, sets allLoaded and the footer, and persists the list, or it reports the
 * failure. It always ends the pull-to-refresh animation and clears isLoading.
 */
package com.evnetra.htjy.android.activity.message;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.adapter.message.MessageAdapter;
import com.evnetra.htjy.android.xmlrequest.ResourceRequest;
import com.evnetra.htjy.android.entity.message.NewsFlashListResult;
import com.evnetra.htjy.android.net.binary.Encryptor;
import com.evnetra.htjy.android.parser.contest.NewsFlashXmlParser;
import com.evnetra.htjy.android.util.DialogUtil;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** 刷新任务处理 */
class RefreshTask extends AsyncTask<Void, Void, Boolean> {

	final MessageActivity activity;

	RefreshTask(MessageActivity activity) {
		super();
		this.activity = activity;
	}

	NewsFlashListResult result;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.isLoading = true;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return requestRefresh(params);
	}

	protected Boolean requestRefresh(Void... params) {
		if (!activity.ensureSession()) {
			return false;
		}

		Encryptor encryptor = new Encryptor();
		ResourceRequest request = new ResourceRequest(activity.context);
		try {
			Thread.sleep(500);
			InputStream input = encryptor.requestBinary(request.buildMemberRequest(
					10, -1).getBytes(), AppConfig.newsServerUrl);

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(input);
			Element root = document.getDocumentElement();

			NewsFlashXmlParser parser = new NewsFlashXmlParser();
			result = parser.parseNewsFlashList(root);
			if (result.getCode().equals("1001")) {
				// Runs on the worker thread before any UI update, so the push count and red dot
				// are cleared as soon as the server reply is accepted.
				activity.networkUtil.resetPushCount(activity.context);
				activity.sendBroadcast(new Intent(
						"MAINTABACTIVITY.ACTION_REMOVE_RED_DOT"));
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRefreshResult(result);
	}

	protected void onRefreshResult(Boolean success) {
		super.onPostExecute(success);
		if (success) {
			activity.adapter = new MessageAdapter(result.getNewsFlashes(),
					activity);
			activity.listView.setAdapter(activity.adapter);

			// Fewer than 10 items marks the last page. For example, 4 items hides the footer and
			// sets allLoaded to true.
			if (result.getNewsFlashes().size() < 10) {
				activity.loadMoreLayout.setVisibility(View.GONE);
				activity.allLoaded = true;
			} else {
				activity.loadMoreLayout.setVisibility(View.VISIBLE);
				activity.allLoaded = false;
			}
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadFailedLayout.setVisibility(View.GONE);

			activity.messageStore.deleteAll();
			activity.messageStore.insertAll(result.getNewsFlashes());
		} else {
			// When rows are already shown, they stay and a toast reports the failure. With a null
			// or empty adapter, the failed panel replaces the loading panel.
			if (activity.adapter != null && activity.adapter.getCount() != 0) {
				DialogUtil.showToast(activity, "获取快讯失败", Toast.LENGTH_SHORT);
			} else {
				activity.loadFailedLayout.setVisibility(View.VISIBLE);
				activity.loadingLayout.setVisibility(View.GONE);
			}
		}
		// Runs on success and on failure, so the pull-to-refresh spinner always stops.
		activity.listView.onRefreshComplete();
		activity.isLoading = false;
	}

}
