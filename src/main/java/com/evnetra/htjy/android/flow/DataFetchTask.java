/*
 * Requests an SMS code for the phone typed into the fragment and stores the parsed reply in
 * fragment.extras. It then closes the wait dialog and posts message 0 to the fragment's handler,
 * which reads extras to decide what to show.
 */
package com.evnetra.htjy.android.flow;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.data.AccountApi;

/**
* 
* <p>DataFetchTask 是ShuGuideFragment获取短信验证码的任务。</p>
*/
class DataFetchTask implements Runnable {
	final ShuGuideFragment fragment;

	DataFetchTask(ShuGuideFragment shuGuideFragment) {
		fragment = shuGuideFragment;
	}

	@Override
	public void run() {
		//请求网络
		final AccountApi accountApi = new AccountApi(fragment.context);
		Element root=accountApi.buildSmsCodeRequest(fragment.phoneInput.getText().toString());
		fragment.extras=accountApi.parseSmsRequest(root);
		
		if(fragment.progressDialog != null && fragment.progressDialog.isShowing()){
			fragment.progressDialog.dismiss();//please wait 取消
		}
		// The handler reads fragment.extras directly, so extras must be assigned before this post.
		fragment.handler.sendMessage(fragment.handler.obtainMessage(0,fragment.extras)); //发送信息通知获取短信验证码完成
	}
}
