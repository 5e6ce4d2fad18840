/*
 * Handles the comment button. It marks a comment as sent, then submits a type-2 action when the
 * field is non-empty, or shows a short prompt when it is empty.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class CommentSubmitClickListener implements View.OnClickListener {
	final ArticleListHelper helper;
	final EditText commentInput;
	final Context context;

	CommentSubmitClickListener(ArticleListHelper helper, EditText edComment,
			Context context) {
		this.helper = helper;
		this.commentInput = edComment;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Set even when the field turns out to be empty.
		ArticleListHelper.commentSent = true;
		// Only an empty string is rejected; whitespace-only text is submitted.
		if (!"".equals(commentInput.getText().toString())) {
			helper.type = 2;
			helper.submit(helper.type);
		} else {
			Toast.makeText(context, "请输入评论", Toast.LENGTH_SHORT).show();
		}
	}
}
