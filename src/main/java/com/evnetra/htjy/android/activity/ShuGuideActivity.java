/*
 * Decides on launch whether to skip the data-app guide, show only its last page, or run the full
 * guide pager. The stored version code and the "tab_c" count, which ShuMainTabActivity increments
 * in its onCreate, are checked first: the same version with a count of at least 1 goes straight to
 * the main tabs. The last-page path loads the first usable market ids and binds the phone input
 * and buttons. onActivityResult shows what the login screen returned and opens the main tabs on
 * result code 103.
 */
package com.evnetra.htjy.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter3.ShuGuidePagerAdapter;
import com.evnetra.htjy.android.flavor.resolver.AppNameResolver;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据组件的引导页面
 *
 */
public class ShuGuideActivity extends FragmentActivity {

	ViewPager pager;
	ShuGuidePagerAdapter pagerAdapter;
	ImageView dot1, dot2, dot3, dot4, dot5;
	PreferenceHelper prefs ;
	HashMap<String, Object> extras;

	/**
	 * Set by loadFirstIds from getTotal of the first usable group and item; both stay 0 when no
	 * group qualifies.
	 */
	int firstTabId;
	int firstItemId;
	
	Dialog loadingDialog;
	EditText phoneInput;
	Context context;
	Handler handler = new ShuGuideHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;

		prefs = new PreferenceHelper(this, "Htjy_Price_Setting_SharedPreferences");
		//判断此次启动是否与上次启动版本一致
		int lastVersionCode = this.prefs.getInt(this,"key_cur_versioncode",-2);
		int nowVersionCode = ((MyApplication) getApplication()).getAppVersionCode(this);
		if(lastVersionCode == nowVersionCode) {
			int tabViewCount = this.prefs.getInt(this, "tab_c", 0);
			// Trace: a first launch stores, say, version 10 and shows the guide; once
			// ShuMainTabActivity has raised tab_c to 1, the next launch with version 10 lands here
			// and jumps to the main tabs.
			if (tabViewCount >= 1) {
				// 已经进入过主页面，直接跳转到正式主页面
				Intent i = new Intent(ShuGuideActivity.this,
						ShuMainTabActivity.class);
				startActivity(i);
				finish();
				return;
			}
		}

		// When view_count equals 5 on an unchanged version, only the last guide layout is
		// inflated, with no pager or dots, so resetDots must not run on this path.
		if(lastVersionCode == nowVersionCode && this.prefs.getInt(this, "view_count", 0) == 5){
			//直接显示最后一页
			View fourOne = getLayoutInflater().inflate(R.layout.shu_guidefragment5, null);
			setContentView(fourOne);
			loadFirstIds();
			this.bindViews();
			return;
		}
		
		// The version is stored only when it grows; after a downgrade the lower code is never
		// saved, so the two checks above keep failing to match.
		if(nowVersionCode > lastVersionCode) {
			//保存最新版本
			this.prefs.putInt(this, "key_cur_versioncode", nowVersionCode);
		}
		
		// 显示引导页面
		setContentView(R.layout.shu_guideactivity);

		dot1 = (ImageView) findViewById(R.id.iv_dot1);
		dot2 = (ImageView) findViewById(R.id.iv_dot2);
		dot3 = (ImageView) findViewById(R.id.iv_dot3);
		dot4 = (ImageView) findViewById(R.id.iv_dot4);
		dot5 = (ImageView) findViewById(R.id.iv_dot5);
		
		pager = (ViewPager) this.findViewById(R.id.pager);
		pager.setOnPageChangeListener(new ShuGuidePageListener(this));

		this.pagerAdapter = new ShuGuidePagerAdapter(getSupportFragmentManager());
		String phnum = new TokenProvider(this).getString("PHNUM");

		// A stored, non-blank PHNUM means the phone-number page is not needed: the adapter gets 4
		// pages and the fifth dot is hidden, otherwise it gets 5.
		if(phnum != null && !phnum.trim().isEmpty()) {
			//不显示号码输入
			this.pagerAdapter.setCount(4);
			dot5.setVisibility(View.GONE);
		} else {
			//显示手机号码输入
			this.pagerAdapter.setCount(5);
		}

		pager.setAdapter(pagerAdapter);
	}

	/**
	 * 将所有的dot点都设置为灰色
	 */
	final void resetDots() {
		dot1.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot2.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot3.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot4.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot5.setImageResource(R.drawable.price_shape_circle_dot_gray);
	}

	/**
	 * 这是实现了 当用户点击back按钮的时候不能够回到上一个activity 执行这个方法的时候，就是说让界面停留在引导页面..
	 */
	@Override
	public void onBackPressed() {
	}
	
	/**
	 * Looks up views of the last guide layout, so it only works after shu_guidefragment5 has been
	 * set as the content view.
	 */
	private void bindViews(){
		this.phoneInput = (EditText) this.findViewById(R.id.et_phone);
		Button goButton = ((Button) this.findViewById(R.id.btn_go));
		goButton.setOnClickListener(new ShuGuideGoClickListener(this));

		View guide = this.findViewById(R.id.tv_guide);
		View kefu = this.findViewById(R.id.tv_kefu);
		guide.setOnClickListener(new ShuGuideTipClickListener(this));
		kefu.setOnClickListener(new ShuGuideServiceClickListener(this));
		
	}
	
	/**
	 * 展现加载对话框，并开启后台线程
	 */
	public void showLoadingAndRun(){
		 // The dialog is kept in loadingDialog while ShuGuideLoginRunnable runs on a new thread,
		 // off the UI thread.
		 this.loadingDialog = DialogUtil.showProgressDialog(this.context, "");
		 new Thread(new ShuGuideLoginRunnable(this)).start();
	}

	/**
	 * 获取第一个标签及其第一个可选项的数据
	 */
	private void loadFirstIds(){
		//标签列表
		List<CategoryGroup> cts = ((MyApplication) getApplicationContext()).getMarketData().getContent().getCategoryGroups();
		//具有数据选项的标签列表
		List<CategoryGroup> avalibleTabs = new ArrayList<CategoryGroup>();
		//具有数据选项的标签项列表
		List<List<GoodsGroup>> avalibleTags = new ArrayList<List<GoodsGroup>>();
		for(CategoryGroup group : cts) {
			// Only groups with code 1 count, and within them only goods with a non-zero count; a
			// group is kept only if a good survives, so get(0).get(0) below never meets an empty
			// list.
			if(group.getCode() == 1) {
				List<GoodsGroup> ggs = group.getGoods();
				List<GoodsGroup> items = new ArrayList<GoodsGroup>();
				for(GoodsGroup gg : ggs) {
					if(gg.getCount() == 0) {
						continue;
					}

					items.add(gg);
				}
				if(!items.isEmpty()) {
					avalibleTabs.add(group);
					avalibleTags.add(items);
				}
			}
		}

		if(avalibleTabs.isEmpty()) {
			return;
		}


		//0,0表示第一个标签的可选项序号为0的项
		this.firstTabId = avalibleTabs.get(0).getTotal();
		// Example: one code-1 group whose goods have counts 0 and 3 keeps only the second good, so
		// firstTabId is the group's total and firstItemId that good's total.
		this.firstItemId = avalibleTags.get(0).get(0).getTotal();
	}

	
	/**
	 * 处理返回结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled: result 1 shows the returned id, tpwd and ppwd in a
		// dialog, result 102 shows the returned message.
		switch(requestCode){
		case 1: {
			if (resultCode == 1) {
				// 登陆成功
				String id = data.getStringExtra("id");
				String tpwd = data.getStringExtra("tpwd");
				String ppwd = data.getStringExtra("ppwd");

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getResources().getString(AppNameResolver.getAppNameRes(context)));
				builder.setMessage("请牢记以下信息:\n交易账号:" + id + "\n交易密码:"
						+ tpwd + "\n电话密码:" + ppwd);
				builder.setPositiveButton(context.getResources().getString(R.string.confirm), new ShuGuideDialogOkListener(this));
				builder.show();
			} else if (resultCode == 102) {
				String message = data.getStringExtra("message");
				DialogUtil.showMessage(this.context, message, new ShuGuideMessageCallback(this));
			}
		}
		break;
		}

		// Result 103 is checked for every request code and replaces this activity with the main
		// tabs.
		if(resultCode == 103) {
			this.finish();
			Intent mainInt = new Intent(this.context, ShuMainTabActivity.class);
			this.startActivity(mainInt);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
