/*
 * Handles message 0, which is posted once the SMS-code request finishes, and reads the parsed
 * reply from the fragment's extras map. On success it toasts the server message, builds the trade
 * URL and opens ShuMessageVerify for a result, passing the typed phone, the ssid and the URL. On
 * failure it toasts a fixed wrong-code text for code 202, or the server message otherwise.
 */
package com.evnetra.htjy.android.flow;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.ActivityUtils;
import com.evnetra.htjy.android.activity.trade.ShuMessageVerify;
import com.evnetra.htjy.android.util.DialogUtil;

/**视图处理器*/
class VerifyResultHandler extends Handler {
	final ShuGuideFragment fragment;

	VerifyResultHandler(ShuGuideFragment shuGuideFragment) {
		fragment = shuGuideFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:  //加载短信验证码完成

				// A null map gets a fixed server-failure toast and nothing else happens.
				if (fragment.extras != null) {
					Boolean result = (Boolean) fragment.extras.get("result");  //返回
					// The value is unboxed here, so a non-null map must hold a Boolean under
					// "result".
					if (result) {
						DialogUtil.showToast(fragment.context, (String) fragment.extras.get("message"), Toast.LENGTH_SHORT);  //成功
	
						//启动验证界面
						String url = ActivityUtils.buildTradeUrl((MyApplication) fragment.getActivity().getApplicationContext());
						// Without a trade URL the verify screen is not opened; the user is told to
						// contact support.
						if (url == null) {
							Toast.makeText(fragment.context, "当前无法开户,请联系客服", Toast.LENGTH_LONG).show();
							return;
						} 
						
						String ssid = (String)fragment.extras.get("ssid");
						Intent intent = new Intent(fragment.context, ShuMessageVerify.class);
						intent.putExtra("userid", fragment.phoneInput.getText().toString());
						intent.putExtra("ssid", ssid);
						intent.putExtra("url", url);
						// Request code 1 identifies this launch when its result returns to the
						// fragment.
						fragment.startActivityForResult(intent, 1);
					}else {
						// Code "202" replaces the server message with a fixed prompt to fetch a
						// new code.
						if((fragment.extras.get("code")).equals("202")){
							DialogUtil.showToast(fragment.context, "验证码错误,请重新获取", Toast.LENGTH_SHORT);
						}else {
							DialogUtil.showToast(fragment.context, (String) fragment.extras.get("message"), Toast.LENGTH_SHORT);
						}
					}
				} else {
					Toast.makeText(fragment.context, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
}
