/*
 * Account admin screen. It shows the stored nickname, refreshed on each resume, and an avatar
 * passed in by the launching intent, and it routes taps to nickname editing, logout confirmation
 * or the photo chooser. In onActivityResult, code 0 is a gallery pick and code 1 a camera shot
 * read from cameraFile; either one goes to the system crop action under code 2, whose bitmap is
 * kept in photoBitmap before an UploadImageTask is queued. fetchContent posts the account request
 * data through RequestEncryptor and parses the XML reply into a MenuNode tree. When that yields no
 * tree or a level-0 root, it stores the token element and the response.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.AsyncTaskActivity;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.login.UserInfo;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.util.DialogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HtAdminActivity extends AsyncTaskActivity implements View.OnClickListener {
	Context context;

	private RelativeLayout nicknameLayout;
	private RelativeLayout logoutLayout;
	private RelativeLayout uploadPhotoLayout;
	private TextView nicknameView;

	// 照片功能
	ImageView photoView;
	/**
	 * Must be set before a camera request returns, because result code 1 builds its Uri from this
	 * file.
	 */
	File cameraFile;
	/**
	 * Holds the cropped avatar for the UploadImageTask, which receives this activity.
	 */
	Bitmap photoBitmap;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.ht_admin_activity);
		app = (MyApplication) getApplicationContext();

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reread on every resume, so a nickname changed in HtUpdateInfoActivity shows on return.
		refreshNickname();
	}

	private void refreshNickname() {
		AccountDao dao = new AccountDao(context);
		UserInfo info = dao.getHtAccount();
		// An empty or null nickname shows the not-set label. The DAO must return an account, or
		// getNickName throws.
		if (TextUtils.isEmpty(info.getNickName())) {
			nicknameView.setText("未设置");
		} else {
			nicknameView.setText(info.getNickName());
		}
	}

	private void initViews() {
		nicknameView=(TextView) this.findViewById(R.id.tv_nickname);
		
		nicknameLayout =(RelativeLayout) this.findViewById(R.id.layout_update_nickname);
		logoutLayout =(RelativeLayout) this.findViewById(R.id.layout_logout);
		uploadPhotoLayout = (RelativeLayout)findViewById(R.id.layout_update_uploadPhoto);
		photoView = (ImageView) findViewById(R.id.img_photo);
		
		nicknameLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		uploadPhotoLayout.setOnClickListener(this);

		// The avatar arrives as a parcelable Bitmap extra. Without it, the default avatar drawable
		// is shown.
		Bitmap bitmap = getIntent().getParcelableExtra("bitmaptoadmin");
		if(bitmap!=null){
			photoView.setImageBitmap(bitmap);
		}else{
			photoView.setImageResource(R.drawable.avatar_default);
		}
		
		this.findViewById(R.id.btn_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_logout) {
			confirmLogout();
		} else if (v.getId() == R.id.layout_update_nickname) {
			 Intent updateInfoIntent = new Intent(context,
			 HtUpdateInfoActivity.class);
			 startActivity(updateInfoIntent);
		} else if (v.getId() == R.id.btn_back) {
			finish();
		}else if(v.getId() == R.id.layout_update_uploadPhoto)
		{
			showPickImageDialog();
		}
	}

	private void confirmLogout() {
		DialogUtil.showConfirmDialog(context, "退出登录", "是否确定退出登录？", new LogoutDialogListener(this));
	}
	/**
	 * 选择照片上传 
	 */
	private void showPickImageDialog(){
		CharSequence[] items = {"相册","拍照"};
		AlertDialog imageDialog = new AlertDialog.Builder(this).setTitle("选则照片")
		.setItems(items, new PhotoSourceListener(this)).create();
		imageDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK, including a cancelled pick or crop, shows an upload-failure
		// toast.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0: // 本地相册
				// For a gallery pick, the chosen image's Uri comes back as the intent data.
				Uri uri = data.getData();
				cropImage(uri);
				break;
			case 1: // 拍照
				Uri cameraUri = Uri.fromFile(cameraFile);
				cropImage(cameraUri);
				break;
			case 2: // 裁剪头像
				// The crop result carries the bitmap itself under the data extra, because
				// cropImage asks for return-data.
				if (data != null) {
					Bundle extras = data.getExtras();
					photoBitmap = (Bitmap) extras.get("data");
					uploadPhoto();
				}
				break;
			}

		}else
		{
			Toast.makeText(context, "上传失败", Toast.LENGTH_LONG).show();
		}
	}

	private void uploadPhoto() {
		UploadImageTask uploadImageTask = new UploadImageTask(this);
		addTask(uploadImageTask);
	}

	/**
	 * Requests a 1:1 crop scaled to 250 by 250 pixels in PNG with face detection off, and asks for
	 * the bitmap in the returned intent. Request code 2 sends the result back to the crop branch
	 * of onActivityResult.
	 */
	private void cropImage(Uri uri) { 
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "PNG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 2);
	}
	
	/** 
    *  保存裁剪后的图片 
    */  
	final void saveBitmap(String filename,Bitmap bmp) {  
		// buffer comes from a fresh stream and so has length 0. Writing it after compress adds
		// nothing to the file.
		byte[] buffer = new ByteArrayOutputStream().toByteArray();
   	 	try {  
   	 		// The file goes into the app's cache directory under the given name, and an existing
   	 		// file with that name is overwritten. Any failure is only printed.
   	 		String fname = context.getCacheDir()+"/"+filename;  
   	        File f = new File(fname);  
   	        FileOutputStream fOut = new FileOutputStream(f);  
            if (fOut != null) {  
               bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);  
               fOut.write(buffer);
               fOut.flush();  
               fOut.close();  
               Toast.makeText(HtAdminActivity.this, "文件的存取目录"+fname, Toast.LENGTH_LONG).show();
            }  
         } catch (Exception e) {  
         	e.printStackTrace();  
         }  
    }  


	public String getNickname() {
		AccountDao dao = new AccountDao(context);
		// Returns the stored account's HtId, not its nickname field.
		String nickname = dao.getHtAccount().getHtId();
		return nickname;
	}



	/**
	 * The dialog cannot be dismissed by back or by touching outside it, so the user must choose
	 * retry (CalculateCancelListener) or exit (ExitAppListener).
	 */
	final void showErrorDialog(String msg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("获取失败");
		dialog.setMessage(msg + "，请重试或者退出");
		dialog.setPositiveButton("重试", new CalculateCancelListener(this));
		dialog.setNegativeButton("退出", new ExitAppListener(this));
		dialog.setCancelable(false);
		dialog.show();
	}

	final void fetchData() {
		// Queues a LogoutTask, which receives this activity, through addTask.
		LogoutTask task = new LogoutTask(this);
		addTask(task);
	}

	final MenuNode fetchContent(String urlServer) throws Exception {
		AppLog.debug("本次请求的目录服务器地址是："+urlServer);
		RequestEncryptor encryptor = new RequestEncryptor();
		AccountStore store = new AccountStore(this);
		String data = store.getRequestData(this);
		AppLog.debug("getContentServerFromServer...RequestData = " + data);

		// The request data is sent as bytes in the platform default charset. The response stream
		// is read in full and closed in finally, even when reading fails.
		InputStream in = encryptor.postBinary(data.getBytes(), urlServer);
		byte[] receive;
		try {
			receive = readStream(in);
		} finally {
			if (in != null) {
				in.close();
			}
		}

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 不展开实体引用，防止外部实体注入
		factory.setExpandEntityReferences(false);
		DocumentBuilder db = factory.newDocumentBuilder();
		Document doc = db.parse(new ByteArrayInputStream(receive));

		Element root = doc.getDocumentElement();
		ResponseParser parser = new ResponseParser(this);
		MenuNode rootNode = parser.parse(root);

		// In this branch the reply must hold a RESP element with a TKNB child, or the lookups and
		// removeChild fail. TKNB is removed from RESP before the root is stored, so the saved
		// response has no token, while TokenProvider keeps the token element on its own.
		if (rootNode == null || rootNode.getLevel() == 0) {
			Element respEle = (Element) root.getElementsByTagName("RESP").item(0);
			Element tknbEle = (Element) respEle.getElementsByTagName("TKNB").item(0);
			respEle.removeChild(tknbEle);

			TokenProvider tp = new TokenProvider(context);
			tp.saveToken(tknbEle);

			store.saveResponse(context, root);
		}

		// The tree is returned even when null, so callers must handle a null result.
		return rootNode;
	}
}
