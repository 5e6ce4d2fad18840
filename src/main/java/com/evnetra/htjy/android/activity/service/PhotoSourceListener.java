/*
 * Handles the photo-source dialog. Index 1 opens the camera and any other index opens an image
 * picker, each started for a result.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

class PhotoSourceListener implements DialogInterface.OnClickListener {
	private final HtAdminActivity activity;

	PhotoSourceListener(HtAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes to a fixed file in external storage, kept in cameraFile. Request
			// codes 1 (camera) and 0 (picker) tell the two results apart.
			activity.cameraFile = new File(
					Environment.getExternalStorageDirectory(),
							"name");
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(activity.cameraFile));
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 0);
		}
	}
}
