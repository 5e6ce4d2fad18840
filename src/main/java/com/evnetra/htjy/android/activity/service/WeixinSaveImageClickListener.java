/*
 * On click, saves the activity's QR bitmap once there is room for it. It uses status 0 for mounted
 * external storage and 1 for internal storage, then fetches that storage's info from
 * WeixinActivity. Next it checks the "visable" value against the size of the dingyuehao resource.
 * With more space than that it calls saveQrImage and shows the path. It shows a no-space toast
 * when space is short, and a failure toast when the size is null.
 */
package com.evnetra.htjy.android.activity.service;

import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

/**
 * Tag:微信保存二维码
 */
class WeixinSaveImageClickListener implements OnClickListener {
	final WeixinActivity activity;
	
	WeixinSaveImageClickListener(WeixinActivity activity){
		this.activity  = activity;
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
		this.activity.infoMap = WeixinActivity.getStorageInfo(this.activity.context, status);
		// parseLong throws if the "visable" entry is missing or not numeric, and that exception is
		// not caught here.
		Long storageAvailable = Long.parseLong(this.activity.infoMap.get("visable"));
		
		Long imageSize = this.activity.getRawResourceSize(R.drawable.dingyuehao);
		if(imageSize!=null){
			// Equal sizes fall into the no-space branch, since the comparison is strict.
			if(storageAvailable>imageSize){
				//保存图片操作
				String file = this.activity.saveQrImage(this.activity.context, this.activity.qrBitmap,status);
				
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
