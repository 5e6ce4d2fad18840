/*
 * Presents a share sheet built on the messageshared layout, with the Weibo entry hidden. It sends
 * a web page link to WeChat, either into a chat or to the timeline. The launching intent must
 * carry webViewToShareURL, webViewToShareTitle and webViewSharedescription. shareToWeixin reads
 * these at click time and wraps them in a WXWebpageObject inside a WXMediaMessage with a 150×150
 * thumbnail of the app icon. It then sends the message as a SendMessageToWX.Req. The activity
 * finishes after a send request is made or when cancel is tapped.
 */
package com.evnetra.htjy.android.activity.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.activity.service.ShareConfig;
import com.evnetra.htjy.android.flavor.resolver.AboutResources;
import com.evnetra.htjy.android.util.DialogUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** 微信朋友圈 */
public class WXFriendsCircleActivity extends BaseActivity {

	private TextView    sinaWeiboView;
	private TextView    weixinView;
	private TextView    weixinPyqView;
	private Button      cancelButton;
	private Context 	context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messageshared);

		context=this;
		sinaWeiboView=(TextView)findViewById(R.id.shared_sina_weibo);
		weixinView=(TextView)findViewById(R.id.shared_weixin);
		weixinPyqView=(TextView)findViewById(R.id.shared_weixin_pyq);
		cancelButton=(Button)findViewById(R.id.bt_cancel);

		// Because the Weibo view is hidden, its branch in the listener cannot be reached through
		// the UI.
		sinaWeiboView.setVisibility(View.GONE);

		// A single listener serves all four views and dispatches on the clicked view's id.
		ShareClickListener slistener=new ShareClickListener();
		sinaWeiboView.setOnClickListener(slistener);
		weixinView.setOnClickListener(slistener);
		weixinPyqView.setOnClickListener(slistener);
		cancelButton.setOnClickListener(slistener);
	}


	class ShareClickListener implements OnClickListener {

		@SuppressLint("ShowToast") 
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.shared_sina_weibo){//新浪微博
				Toast.makeText(context, "暂不可用！！！",Toast.LENGTH_LONG).show();

			}else if(v.getId()==R.id.shared_weixin){//微信
				// true selects WXSceneSession (a chat), and false selects WXSceneTimeline
				// (Moments).
				shareToWeixin(true);

			}else if(v.getId()==R.id.shared_weixin_pyq){//微信朋友圈
				shareToWeixin(false);

			}else if(v.getId()==R.id.bt_cancel){
				finish();
			}

		}
	}
	
	
	private void shareToWeixin(boolean session){
		//创建IWXAPI
		IWXAPI api = WXAPIFactory.createWXAPI(this, ShareConfig.secondValue, true);
		
		System.out.println("api.getWXAppSupportAPI()=="+api.getWXAppSupportAPI());
		boolean sIsWXAppInstalledAndSupported= api.isWXAppInstalled()&& api.isWXAppSupportAPI();
		System.out.println("sIsWXAppInstalledAndSupported---"+sIsWXAppInstalledAndSupported);
		// A supported API level of 0 is taken to mean no WeChat client. The combined
		// installed-and-supported flag above is only logged and never drives this choice.
		if(api.getWXAppSupportAPI() == 0 ){
			DialogUtil.showMessage(context, "您没有微信客户端,请先下载微信!");
		}else{
			try{
				//注册
				api.registerApp(ShareConfig.secondValue);
				
				// Everything from registration to sending sits inside one try block, so any
				// failure in building the message stops the send.
				WXWebpageObject webpage = new WXWebpageObject();
				String url= getIntent().getStringExtra("webViewToShareURL");
				webpage.webpageUrl = url;
				
				//创建微信消息对象
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title=getIntent().getStringExtra("webViewToShareTitle");
			    msg.description=getIntent().getStringExtra("webViewSharedescription");
				
				msg.setThumbImage(loadThumbnail());
				//创建发送消息请求
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// Gives each request a distinct transaction id made of "webpage" followed by the
				// current time in milliseconds.
				req.transaction = createTransaction("webpage");
				req.message = msg;
				req.scene =session?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
				//发送消息请求到微信
				api.sendReq(req);
				// The activity finishes as soon as sendReq returns, whatever WeChat later reports.
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "分享的字数超过限制！",Toast.LENGTH_LONG).show();
			}
			
		}
	}
	
	private Bitmap loadThumbnail(){
		 Bitmap bmp = BitmapFactory.decodeResource(getResources(), AboutResources.getIconRes(context));
		 // Scales to exactly 150×150 whatever the icon's shape, so a non-square icon is stretched.
		 Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		 return thumb;
	}
	
	 private String createTransaction(String type){
		 // A null type gives just the millisecond timestamp. Otherwise the type is prefixed to it.
		 return (type == null)?String.valueOf(System.currentTimeMillis()):type+String.valueOf(System.currentTimeMillis());
	 }

}
