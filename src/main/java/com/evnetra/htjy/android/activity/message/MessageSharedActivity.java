/*
 * Shares a web page to WeChat, either to a chat or to the timeline, using a URL, title and
 * description taken from the starting intent and a 150 by 150 launcher icon as thumbnail; the
 * screen finishes right after sending. The Weibo choice only shows a notice, and Weibo response
 * handling runs only when weiboApi is non-null. onResponse turns result codes 0, 1 and 2 into
 * toasts.
 */
package com.evnetra.htjy.android.activity.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.service.ShareConfig;
import com.evnetra.htjy.android.util.DialogUtil;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class MessageSharedActivity extends BaseMessageActivity implements IWeiboHandler.Response {

	// 分享接口实例
	private IWeiboShareAPI weiboApi = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messageshared);

		if (savedInstanceState != null && weiboApi != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
	}

	/**
	 * Dispatches by the id of the tapped view; ids not listed are ignored.
	 */
	public void doClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.shared_sina_weibo) { // 新浪微博
			// 暂未开通微博接口，屏蔽分享到微博的功能
			Toast.makeText(this, "暂未开通！！！", Toast.LENGTH_SHORT).show();
		} else if (viewId == R.id.shared_weixin) { // 微信好友
			shareToWeixin(false);
		} else if (viewId == R.id.bt_cancel) { // 取消
			onBackPressed();
		} else if (viewId == R.id.shared_weixin_pyq) { // 微信朋友圈
			shareToWeixin(true);
		}

	}

	/**
	 * 返回时使用上推动画
	 */
	@Override
	public void onBackPressed() {
		// The transition is set after super, which finishes the activity, so the exit uses the
		// push-up animations.
		super.onBackPressed();
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_inreturn);
	}


	/**
	 * 分享到微信
	 * @param isTimeLine true 是朋友圈   false 是朋友
	 */
	private void shareToWeixin(boolean isTimeLine) {
		// 登陆微信
		System.out.println("appkey--" + ShareConfig.secondValue);
		final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.secondValue, true);
		// A supported API level of 0 is treated as having no usable WeChat client, so only a
		// message is shown.
		if (wxApi.getWXAppSupportAPI() == 0) {
			DialogUtil.showMessage(this, "您没有微信客户端,请先下载微信!");
		} else {
			wxApi.registerApp(ShareConfig.secondValue);

			WXWebpageObject webPage = new WXWebpageObject();
			
			//1. 获取传进来的url
			String shareUrl = getIntent().getStringExtra("MessageSharedActivity.KEY_URL");
			// The KEY_URL extra takes priority; when it is absent, URL, title and description all
			// come from the web view extras instead, and any of them may be null.
			WXMediaMessage msg = null;
			if(shareUrl == null){ // 为空时使用web界面传进来的分享内容
				shareUrl = getIntent().getStringExtra("webViewToShareURL");
				webPage.webpageUrl =  shareUrl;
				msg = new WXMediaMessage(webPage);
				msg.title = getIntent().getStringExtra("webViewToShareTitle");
				msg.description = getIntent().getStringExtra("webViewSharedescription");
			}else{
				//2. 获取title和description
				webPage.webpageUrl = shareUrl;
				msg = new WXMediaMessage(webPage);
				msg.title = getIntent().getStringExtra("MessageSharedActivity.KEY_TITLE");
				msg.description = getIntent().getStringExtra("MessageSharedActivity.KEY_DESCRIPTION");
			}
			
			System.out.println(webPage.webpageUrl+"---"+msg.title+"---"+ msg.description);
			Bitmap thumb = loadThumbnail();
			// needRecycle is true, so the thumbnail bitmap is recycled once its PNG bytes are
			// taken.
			msg.thumbData = compressBitmap(thumb, true);

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction is "webpage" followed by the current time in milliseconds, so it
			// varies from call to call.
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			
			// scene 0 发送到聊天界面 1，发送到朋友圈 2，发送到微信收藏
			req.scene = isTimeLine ? 1 : 0;
			// 调用api接口发送数据到微信
			wxApi.sendReq(req);
			// The activity finishes without waiting for a reply from WeChat.
			finish();
		}
	}

	/**
	 * 加载缩略图
	 */
	private Bitmap loadThumbnail() {
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		return Bitmap.createScaledBitmap(thumb, 150, 150, true);
	}

	/**
	 * 获取Bitmap字节流
	 */
	public byte[] compressBitmap(Bitmap bmp, boolean needRecycle) {
		// Encodes the bitmap as PNG, where the quality argument has no effect, and returns the
		// bytes; when needRecycle is true the bitmap is recycled and must not be used afterwards.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private String buildTransaction(final String type) {
		// A null type gives only the millisecond value.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	
	
	// 接口回调处理
	/**
	 * 接收微博客户端请求的数据。
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Any code other than 0, 1 or 2 shows nothing.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
			break;
		}
	}

	// 新浪微博客户端收到请求
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (weiboApi != null) {
			weiboApi.handleWeiboResponse(intent, this);
		}
	}

}
