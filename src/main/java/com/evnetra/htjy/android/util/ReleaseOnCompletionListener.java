/*
 * Stops and then releases the player once playback completes, so the player cannot be used again;
 * a null player is ignored.
 */
package com.evnetra.htjy.android.util;

import android.media.MediaPlayer;

/**
 * Releases the player after the media has finished playing.
 */
final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(final MediaPlayer mediaPlayer) {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}
}
