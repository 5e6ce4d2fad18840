/*
 * Share screen for the official Weibo accounts. onCreate inflates the layout and logo chosen by
 * ShareLayoutResolver, wires the Tencent, Sina, back and save-image listeners, and decodes the
 * Sina QR drawable into qrBitmap for the save action. saveQrImage writes a bitmap as a PNG and
 * returns the path. getStorageInfo reports storage totals, and getRawResourceSize reports a raw
 * resource's size.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.flavor.resolver.ShareLayoutResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class WeiboActivity extends BaseActivity {
  	private ImageButton backButton;
	private LinearLayout xinlangButton;
	private LinearLayout tengxunButton;
	private TextView saveSinaText;
	private ImageView logoView;
	private Resources resources;
	/**
	 * Set to this activity in onCreate before any listener is created.
	 */
	Context context;
	/**
	 * Decoded once in onCreate and kept for the lifetime of the activity.
	 */
	Bitmap qrBitmap;
	Map<String, String> infoMap;
	private String fileName = "qrcode_weibo.png";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context=this;
		setContentView(ShareLayoutResolver.getWeiboLayout(context));
		backButton = (ImageButton) findViewById(R.id.bt_back_blog);
		xinlangButton = (LinearLayout) findViewById(R.id.bt_xinlang_weibo);
		tengxunButton = (LinearLayout) findViewById(R.id.bt_tengxun_weibo);
		saveSinaText = (TextView)findViewById(R.id.plat_save_sina);
		logoView = (ImageView) findViewById(R.id.gfwb_logo);
		int logoId = ShareLayoutResolver.getGreyLogoResId(context);
		logoView.setBackgroundResource(logoId);

		resources = getResources();
		tengxunButton.setOnClickListener(new TencentWeiboClickListener(this));

		xinlangButton.setOnClickListener(new SinaWeiboClickListener(this));
		backButton.setOnClickListener(new WeiboCloseClickListener(this));

		qrBitmap = BitmapFactory.decodeResource(resources, R.drawable.qrcode_sina);
		saveSinaText.setOnClickListener(new WeiboSaveImageClickListener(this));
	}
	
	/**
	 * Type 0 measures external storage and any other value measures the data partition; a null
	 * type throws when unboxed.
	 */
	public static Map<String, String> getStorageInfo(Context context, Integer type){
		File path = null;
		if(type == 0){
			path = Environment.getExternalStorageDirectory();
		}else{
			path = Environment.getDataDirectory();
		}
		StatFs statFs = new StatFs(path.getPath());
		Integer blockCount = statFs.getBlockCount();
		Integer blockSize = statFs.getBlockSize();
		Integer availableBlocks = statFs.getAvailableBlocks();
		// The long cast stops int overflow: 4096-byte blocks times 1,000,000 blocks is
		// 4,096,000,000, above Integer.MAX_VALUE. The key visable holds the available byte count.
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
		// The htjy folder on external storage is created whatever the type, even when the image
		// goes to internal storage.
		File file = new File(Environment.getExternalStorageDirectory() + "/htjy");
		if(!file.exists()){
			file.mkdirs();
		}
		File imageFile = null;
		if(type == 0){
			imageFile = new File(Environment.getExternalStorageDirectory() + "/htjy", fileName);
		}else {
			// Any non-zero type writes into an htjy subfolder of the app's private files
			// directory, created below if missing.
			imageFile = new File(context.getFilesDir() + "/htjy", fileName);
		}
		if(!imageFile.getParentFile().exists()){
			imageFile.getParentFile().mkdirs();
		}
		// Deleting first lets the new PNG replace an earlier save with the same name.
		if(imageFile.exists()){
			imageFile.delete();
		}
		try {
			FileOutputStream out =   new FileOutputStream(imageFile);
			try {
				// PNG is lossless, so the quality value 70 does not change the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
				out.flush();
			} finally {
				// Closing in finally releases the stream even if compress or flush throws; the
				// outer catches then show the failure toast and the method returns null.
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
	 * Returns the byte count that available() reports for the raw resource, 0L before the read, or
	 * null when that call throws.
	 */
	public Long getRawResourceSize(Integer resId){
	  	InputStream inputStream = getResources().openRawResource(resId);
	  	Long  available = 0L;
	  	try {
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
