/*
 * Uploads the admin activity's photo bitmap in the background behind a progress dialog.
 * doInBackground records the nickname as the save path and calls uploadPicture, returning false on
 * any exception. On a return code of 0, onPostExecute saves and shows the bitmap, returns it to
 * the caller with result code 1 and finishes the activity. A nonzero code only shows the server's
 * message.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.request.ApiClient;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.util.DialogUtil;

class UploadImageTask extends AsyncTask<Void, Void, Boolean> {
	private final HtAdminActivity activity;
	private Dialog progressDialog;
	String filePath;
	LoginResponse uploadResult;

	UploadImageTask(HtAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogUtil.showProgressDialog(activity.context,
				"正在上传...");
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		boolean updateSuccess = false;
		ApiClient al = new ApiClient(activity.context);
		// filePath is set on the background thread and later used in onPostExecute to save the
		// bitmap.
		filePath = activity.getNickname();
		try {
			uploadResult = al.uploadPicture(activity.photoBitmap);
			updateSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			updateSuccess = false;
		}
		return updateSuccess;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		progressDialog.dismiss();
		if (success) {
			if (uploadResult.getRetCode() == 0) {
				DialogUtil.showToast(activity.context,
						uploadResult.getMessage(), Toast.LENGTH_LONG);
				activity.saveBitmap(filePath, activity.photoBitmap);
				activity.photoView.setImageBitmap(activity.photoBitmap);
				Intent intent = new Intent();
				intent.putExtra("bitmap", activity.photoBitmap);
				activity.setResult(1, intent);
				activity.finish();
			} else {
				DialogUtil.showToast(activity.context,
						uploadResult.getMessage(), Toast.LENGTH_LONG);
			}
		} else {
			DialogUtil.showMessage(activity.context, "图片上传失败");
		}
	}
}
