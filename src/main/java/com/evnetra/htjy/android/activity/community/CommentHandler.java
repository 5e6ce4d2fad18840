/*
 * Message handler for the comment screen: a message whose what equals 0 reloads the comments, and
 * any other code is ignored.
 */
package com.evnetra.htjy.android.activity.community;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class CommentHandler extends Handler {
	final CommunityComment comment;

	CommentHandler(CommunityComment cc) {
		super();
		comment = cc;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			comment.loadComments();
			break;
		}
	}
}
