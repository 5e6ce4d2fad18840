/*
 * Click handler that closes the comment screen by calling finish on the CommunityComment it holds.
 */
package com.evnetra.htjy.android.activity.community;

import android.view.View;

class CommentBackListener implements View.OnClickListener {
    final CommunityComment comment;

    CommentBackListener(CommunityComment cc) {
        comment = cc;
    }

    @Override
    public void onClick(View v) {
        comment.finish();
    }
}
