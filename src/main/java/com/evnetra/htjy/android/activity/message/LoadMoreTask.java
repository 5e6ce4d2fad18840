/*
 * Fetches the next page of news flashes after the last one in the message list, stores them and
 * appends them to the adapter. Before the work starts, the load-more footer is shown. The
 * background step checks the session, sends a binary request and parses the XML reply. The
 * post-execute step updates the list and always ends the refresh indicator.
 */
package com.evnetra.htjy.android.activity.message;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.entity.message.NewsFlashListResult;
import com.evnetra.htjy.android.net.binary.Encryptor;
import com.evnetra.htjy.android.parser.contest.NewsFlashXmlParser;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.xmlrequest.ResourceRequest;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;

class LoadMoreTask extends AsyncTask<Void, Void, Boolean> {
	
	final MessageActivity activity;
	NewsFlashListResult result;
	final Encryptor decoder;

	LoadMoreTask(MessageActivity activity, Encryptor decoder) {
		this.activity = activity;
		this.decoder = decoder;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadMoreLayout.setVisibility(android.view.View.VISIBLE);
	}
	
	protected Boolean loadMore(Void... params) {
		// 检查session
		if (!activity.ensureSession()) {
			return false;
		}
		
		ResourceRequest rr = new ResourceRequest(activity.context);
    	try {
    		Thread.sleep(500);
    		
    		int count = 10;
    		// The cursor is the number of the last adapter item, so the page continues from where
    		// the list ends; count asks for ten items.
    		int infoId = activity.adapter.getNewsFlash(activity.adapter.getCount() - 1).getNo();
    		
			String reqMsg = rr.buildMemberRequest(count, infoId);
			// The request text is turned into bytes with the platform default charset before it is
			// sent.
			InputStream content = decoder.requestBinary(reqMsg.getBytes(), AppConfig.newsServerUrl); 
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// Rejects any DOCTYPE in the reply, so entity declarations in it are not
				// processed.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// the platform parser may not support this feature
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			Element element = db.parse(content).getDocumentElement();
			NewsFlashXmlParser parser = new NewsFlashXmlParser();
			result = parser.parseNewsFlashList(element);
			// Only code 1001 counts as success; any other code returns false and nothing is
			// stored.
			if (!result.getCode().equals("1001")) {
				return false;
			}
			
    		activity.messageStore.insertAll(result.getNewsFlashes());
    		
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} 
	}
	
	protected void showResult(Boolean success) {
		super.onPostExecute(success);
		if (success) {
			// Fewer than the ten requested items is treated as the end of the list, so the footer
			// is hidden and allLoaded is set; for example, 7 items hide it, while exactly 10 keep
			// it.
			if (result.getNewsFlashes().size() < 10) {
				activity.loadMoreLayout.setVisibility(android.view.View.GONE);
				activity.allLoaded = true;
			}
			activity.adapter.addMessages(result.getNewsFlashes());					
		} else {
			DialogUtil.showToast(activity, "加载更多失败", Toast.LENGTH_SHORT);
		}
		activity.listView.onRefreshComplete();
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return loadMore(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}
}
