/*
 * On click, saves the activity's QR bitmap to storage after checking free space. It picks status 0
 * when external storage is mounted and 1 otherwise, then asks WeiboActivity for that storage's
 * info. It compares the "visable" entry with the size of the qrcode_sina resource. If there is
 * more free space it calls saveQrImage and toasts the returned path. Otherwise it reports too
 * little space, or reports failure when the size is unknown.
 */
package com.evnetra.htjy.android.activity.service;

import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

/**
 * Tag:微博二维码保存至手机
 */
class WeiboSaveImageClickListener implements OnClickListener {
	final WeiboActivity activity;
	
	WeiboSaveImageClickListener(WeiboActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		Integer status = 0 ;
		if ("mounted".equals(Environment.getExternalStorageState()))
        {
            status = 0;//外设存储
        }
        else
        {
            status = 1;//内置存储
        }
		this.activity.infoMap = WeiboActivity.getStorageInfo(this.activity.context, status);
		Long storageAvailable = Long.parseLong(this.activity.infoMap.get("visable"));
		
		Long imageSize = this.activity.getRawResourceSize(R.drawable.qrcode_sina);
		if(imageSize!=null){
			// Strictly greater, so free space exactly equal to the size counts as not enough.
			if(storageAvailable>imageSize){
				//保存图片操作
				String file = this.activity.saveQrImage(this.activity.context, this.activity.qrBitmap,status);
				
				// A null path from saveQrImage produces no toast at all.
				if (file != null) {
					Toast.makeText(this.activity.context, "图片保存至" + file, Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(this.activity.context, "手机空间不够", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this.activity.context, "图片保存失败", Toast.LENGTH_SHORT).show();
		}
		
	}
}
