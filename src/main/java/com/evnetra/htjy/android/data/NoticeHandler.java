/*
 * Handles messages posted for the heartbeat client: 101 shows the next deal notice and advances
 * noticeIndex, cancelling the poll timer after the last one; 102 announces a new broadcast.
 */
package com.evnetra.htjy.android.data;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

class NoticeHandler extends Handler {
	final HeartBeatClient owner;

	NoticeHandler(HeartBeatClient heartBeatClient) {
		this.owner = heartBeatClient;
	}

	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			// Ticks arriving after the last notice do nothing, because the index no longer passes
			// this check.
			if (this.owner.noticeIndex < this.owner.notices.size()) {
				if (this.owner.context != null) {
					Toast.makeText(this.owner.context, (CharSequence)this.owner.notices.get(this.owner.noticeIndex), Toast.LENGTH_SHORT)
					.show();
				}
				if (this.owner.isSoundEnabled()) {
					DialogUtil.playSound(this.owner.context);
				}
				this.owner.noticeIndex += 1;
				if ((this.owner.noticeIndex == this.owner.notices.size()) && (this.owner.pollTimer != null)) {
					this.owner.pollTimer.cancel();
					this.owner.pollTimer = null;
				}
			}
			break;
		case 102:
			// Duration 1 is Toast.LENGTH_LONG; the sound plays here regardless of the sound
			// setting.
			Toast.makeText(this.owner.context, "您有新的公告  请注意查收", Toast.LENGTH_LONG).show();
			DialogUtil.playSound(this.owner.context);
		}
		
		super.handleMessage(msg);
	}
}
