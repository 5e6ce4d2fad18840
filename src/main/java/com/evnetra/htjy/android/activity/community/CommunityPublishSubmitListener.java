/*
 * Checks the publish form on click. An empty title or empty content shows a short toast and stops
 * there; otherwise it sets mode to 0, starts publishing and blanks the saved draft title and
 * content in preferences.
 */
package com.evnetra.htjy.android.activity.community;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

class CommunityPublishSubmitListener implements View.OnClickListener {
	final CommunityPublish publish;
	final SharedPreferences preferences;

	CommunityPublishSubmitListener(
			CommunityPublish CommunityPublishItemOnclick,
			SharedPreferences preferences) {
		this.publish = CommunityPublishItemOnclick;
		this.preferences = preferences;
	}

	@Override
	@SuppressLint("CommitPrefEdits")
	public void onClick(View v) {
		if (publish.titleEdit.getText().toString().equals("")) {
			DialogUtil.showToast(publish.context, "请输入标题", Toast.LENGTH_SHORT);
		} else if (publish.contentEdit.getText().toString().equals("")) {
			DialogUtil.showToast(publish.context, "请输入内容", Toast.LENGTH_SHORT);
		} else {
			publish.mode = 0;
			publish.startPublish();

			// The "title" and "content" keys are cleared right after startPublish returns, and
			// commit writes them synchronously.
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("title", "");
			editor.putString("content", "");
			editor.commit();
		}
	}
}
