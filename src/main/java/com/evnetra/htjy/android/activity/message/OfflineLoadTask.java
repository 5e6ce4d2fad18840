/*
 * Fetches the first page of news flashes in the background and leaves the list alone on failure.
 * onPreExecute raises the activity's isLoading flag. doInBackground checks the session, waits 500
 * ms, sends an encrypted request for 10 items and parses the XML reply into result. onPostExecute
 * runs on the UI thread. Only if hasNewerMessages accepts the new list does it swap in a fresh
 * MessageAdapter, update the paging state, hide the status panels and rewrite messageStore.
 * isLoading is cleared on every path.
 */
package com.evnetra.htjy.android.activity.message;

import android.os.AsyncTask;
import android.view.View;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.adapter.message.MessageAdapter;
import com.evnetra.htjy.android.xmlrequest.ResourceRequest;
import com.evnetra.htjy.android.entity.message.NewsFlashListResult;
import com.evnetra.htjy.android.net.binary.Encryptor;
import com.evnetra.htjy.android.parser.contest.NewsFlashXmlParser;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** 在后台静默获取新快讯，只有列表有更新时才替换 */
class OfflineLoadTask extends
		AsyncTask<Void, Void, Boolean> {

	final MessageActivity activity;

	OfflineLoadTask(MessageActivity activity) {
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
		return requestMessages(params);
	}

	protected Boolean requestMessages(Void... params) {
		// Without a session it returns false right away, and no network request is made.
		if (!activity.ensureSession()) {
			return false;
		}

		Encryptor encryptor = new Encryptor();
		ResourceRequest request = new ResourceRequest(activity.context);
		try {
			Thread.sleep(500);
			// The 10 here is the page size that the fewer-than-10 check in onMessagesResult relies
			// on.
			InputStream input = encryptor.requestBinary(request.buildMemberRequest(
					10, -1).getBytes(), AppConfig.newsServerUrl);

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(input);
			Element root = document.getDocumentElement();

			NewsFlashXmlParser parser = new NewsFlashXmlParser();
			result = parser.parseNewsFlashList(root);
			// Only code "1001" counts as success. A null code throws, which the catch below turns
			// into false.
			if (result.getCode().equals("1001")) {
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
		onMessagesResult(result);
	}

	protected void onMessagesResult(Boolean success) {
		super.onPostExecute(success);
		if (success) {
			if (activity.hasNewerMessages(result.getNewsFlashes())) {

				activity.adapter = new MessageAdapter(result.getNewsFlashes(),
						activity);
				activity.listView.setAdapter(activity.adapter);

				// A short page means there is nothing more to load. For example, 7 items hides the
				// footer and sets allLoaded, while exactly 10 leaves paging open and shows the footer.
				if (result.getNewsFlashes().size() < 10) {
					activity.loadMoreLayout.setVisibility(View.GONE);
					activity.allLoaded = true;
				} else {
					activity.loadMoreLayout.setVisibility(View.VISIBLE);
					activity.allLoaded = false;
				}
				activity.loadingLayout.setVisibility(View.GONE);
				activity.loadFailedLayout.setVisibility(View.GONE);

				// 保存当前列表到本地
				activity.messageStore.deleteAll();
				activity.messageStore.insertAll(result.getNewsFlashes());
			} else {
				AppLog.error("偷偷获取到新快讯，发现没有新快讯");
			}
		} else {
			AppLog.error("偷偷获取新快讯失败");
		}
		// Reached on success, on an unchanged list and on failure, so a failed fetch never leaves
		// isLoading stuck at true.
		activity.isLoading = false;
	}
}
