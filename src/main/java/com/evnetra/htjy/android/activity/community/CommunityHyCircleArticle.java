/*
 * Shows a text box with send and back buttons. Back closes the screen; send shows a dialog titled
 * 发表文章 with the message 发表成功 and a confirm button.
 */
package com.evnetra.htjy.android.activity.community;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;

public class CommunityHyCircleArticle extends BaseActivity {
	private Context context=this;
	private EditText contentInput;
	private Button sendButton;
	private ImageButton backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_hycircle_transmitters);
		// One listener serves both buttons and tells them apart by view id.
		ActionClickListener listener = new ActionClickListener();
		
		contentInput = (EditText)findViewById(R.id.transmitters);
		sendButton = (Button)findViewById(R.id.id_send);
		backButton = (ImageButton)findViewById(R.id.community_hyCircleArticle_back);
		sendButton.setOnClickListener(listener);
		backButton.setOnClickListener(listener);
	}
	
	class ActionClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The send branch only builds and shows the dialog; its confirm button has no click
			// handler.
			if (v.getId() == R.id.id_send) {
				// 弹出对话框
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle("发表文章");
				dialog.setMessage("发表成功");
				dialog.setPositiveButton("确认", null);
				dialog.create();
				dialog.show();
			} else if (v.getId() == R.id.community_hyCircleArticle_back) {
				finish();				
			}
		}
	}	
}
