/*
 * Screen that offers the WeChat subscription QR code for saving. onCreate inflates the layout
 * chosen by WeixinLayoutResolver, decodes the QR drawable into qrBitmap, and wires the save and
 * back listeners, both built with this activity. saveQrImage writes the bitmap under an htapp
 * folder and returns the path. getStorageInfo logs and returns storage sizes in bytes.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.flavor.resolver.WeixinLayoutResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class WeixinActivity extends BaseActivity {
  	private ImageButton backButton;
	private Resources resources;
	Context context;
	Bitmap qrBitmap;
	private TextView saveText;
	Map<String, String> infoMap;
	private String fileName = "qrcode_weixin.png";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(WeixinLayoutResolver.getWeixinLayout(this));
		backButton = (ImageButton) findViewById(R.id.bt_back_peopleplat);
		saveText  = (TextView)findViewById(R.id.plat_save);
		resources = getResources();
		// Assigned after setContentView and before the listeners are created.
		context = this;
		// Decoded once here and kept for the save action.
		qrBitmap = BitmapFactory.decodeResource(resources, R.drawable.dingyuehao);
		saveText.setOnClickListener(new WeixinSaveImageClickListener(this));
		backButton.setOnClickListener(new WeixinCloseClickListener(this));
	}
	
	public static Map<String, String> getStorageInfo(Context context, Integer type){
		File path = null;
		// Type 0 selects external storage and any other value selects the data partition; a null
		// type throws when unboxed.
		if(type == 0){
			path = Environment.getExternalStorageDirectory();
		}else{
			path = Environment.getDataDirectory();
		}
		StatFs statFs = new StatFs(path.getPath());
		Integer blockCount = statFs.getBlockCount();
		Integer blockSize = statFs.getBlockSize();
		Integer availableBlocks = statFs.getAvailableBlocks();
		// Logs the raw counts joined by dashes under the tag plat, for example
		// 1000000-4096-250000.
		Log.i("plat", blockCount + "-" + blockSize + "-" + availableBlocks);
		// Widened to long before multiplying: 4096 × 1,000,000 = 4,096,000,000 would overflow int.
		// With the example above, the key visable gets 1,024,000,000.
		String total = (blockSize * (long)blockCount) + "";
		String visable = (blockSize * (long)availableBlocks) + "";
		Map<String, String> infoMap = new HashMap<String, String>();
		infoMap.put("total", total);
		infoMap.put("visable", visable);
		return infoMap;
		
	}
	/**
	 * 把二维码图片保存到制定的目录中
	 */
	public String saveQrImage(Context context, Bitmap bitmap, Integer type){
		// The external htapp folder is created for both types.
		File file = new File(Environment.getExternalStorageDirectory() + "/htapp");
		if(!file.exists()){
			file.mkdirs();
		}
		File imageFile = null;
		if(type == 0){
			imageFile = new File(Environment.getExternalStorageDirectory() + "/htapp", fileName);
		}else {
			// A non-zero type puts the file in htapp under the app's private files directory.
			imageFile = new File(context.getFilesDir() + "/htapp", fileName);
		}
		// mkdirs returns false without throwing when the folder already exists, so no exists check
		// is needed.
		imageFile.getParentFile().mkdirs();
		if(imageFile.exists()){
			// Removes an earlier save so the new file starts empty.
			imageFile.delete();
		}
		try {
			FileOutputStream out =   new FileOutputStream(imageFile);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
				out.flush();
			} finally {
				// Runs even when compress or flush throws; the catches below then toast and fall
				// through to return null.
				out.close();
			}
			return imageFile.getPath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
		}
		return null;
	}
	/**
	 * 通过ｉｄ获取文件的大小
	 * @param resId
	 * @return
	 */
	public Long getRawResourceSize(Integer resId){
	  	InputStream inputStream = getResources().openRawResource(resId);
	  	Long  available = 0L;
	  	try {
	  		// available() gives the byte count the stream reports; an IOException makes the result
	  		// null, and the stream is still closed.
	  		available = Long.valueOf(inputStream.available());
		} catch (IOException e) {
			e.printStackTrace();
			available = null;
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	  	return available;
	}

}
