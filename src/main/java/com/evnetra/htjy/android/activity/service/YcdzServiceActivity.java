/*
 * Service screen variant that sends the weibo and weixin entries to one YcdzServiceNotOpenListener
 * and hides analogCalLayout after the base views are set up.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;

public class YcdzServiceActivity extends HyServiceActivity {
	protected View.OnClickListener clickListener=new YcdzServiceNotOpenListener(this);
	 @Override
	     public void initViews() {
	        super.initViews();

	        weiboLayout.setOnClickListener(clickListener);
	        weixinLayout.setOnClickListener(clickListener);

	         analogCalLayout.setVisibility(View.GONE);


	    }
}
