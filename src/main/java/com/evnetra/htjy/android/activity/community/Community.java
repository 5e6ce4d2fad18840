/*
 * Hosts three tab activities inside one screen. Each one is launched through a
 * LocalActivityManager under the id "A", "B" or "C", and its decor view becomes a ViewPager page.
 * Clicking a title moves the pager. The page-change listener then highlights the matching title
 * and asks that tab's activity to refresh or reload. The screen also forwards resume, pause and
 * destroy to the embedded activities and turns one kind of returned result into opening an article.
 */
package com.evnetra.htjy.android.activity.community;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.ArticleListHelper;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class Community extends BaseCommunityActivity {

	// 用于主界面标题栏
	private TextView tabTitle1;
	private TextView tabTitle2;
	private TextView tabTitle3;

	// 用于页面的切换
	private ViewPager viewPager;// page容器
	public List<View> pages;// Tab页面列表
	private List<View> pageViews;// 将要被添加到适配器的View列表

	// 页面切换的活动管理
	LocalActivityManager activityManager = null;

	private int cursorWidth = 0;
	private int currentTab = 0;// 页卡编号
	private int cursorMargin;// 页卡图标左侧margin（两个）
	
	
	ArrayList tabItems = null;
	int selectedIndex = 0;
	Context context; 
	ImageButton editButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.community);
		// The manager must receive dispatchCreate with the saved state before any tab activity is
		// started in it.
		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);
		// - 初始化
		editButton = (ImageButton) findViewById(R.id.img_edit);
		initEditButton();
		initTabs();
		initPager();
		((CommunityDiscover) activityManager.getActivity("A")).refresh();
	}

	private void initEditButton(){
		editButton = (ImageButton) findViewById(R.id.img_edit);
		ArticleListHelper helper = new ArticleListHelper();
		helper.bindPublish(context, editButton);
	}
	
	/**
	 * Only the first title starts highlighted, which matches page 0, and each click listener holds
	 * the page index it moves to.
	 */
	private void initTabs() {
		// 标题
		tabTitle1 = (TextView) this.findViewById(R.id.text1);
		tabTitle2 = (TextView) this.findViewById(R.id.text2);
		tabTitle3 = (TextView) this.findViewById(R.id.text3);

		// 背景
		tabTitle1.setBackgroundResource(R.drawable.community_title_background);

		// 监听
		tabTitle1.setOnClickListener(new TabClickListener(0));
		tabTitle2.setOnClickListener(new TabClickListener(1));
		tabTitle3.setOnClickListener(new TabClickListener(2));

	}

	/**
	 * Pages are added in the order A, B, C, so page index i belongs to the i-th activity id that
	 * onPageSelected later casts and calls.
	 */
	private void initPager() {

		viewPager = (ViewPager) this.findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();

		// - 加载发现页活动
		Intent intent1 = new Intent(this, CommunityDiscover.class);
		pageViews.add(startTabActivity("A", intent1));

		// - 加载热门页活动
		Intent intent2 = new Intent(this, CommunityHot.class);
		pageViews.add(startTabActivity("B", intent2));

		Intent intent3 = new Intent(this, CommunityNew.class);
		pageViews.add(startTabActivity("C", intent3));

		viewPager.setAdapter(new TabPagerAdapter(pageViews));

		// - 默认显示的界面号数为0
		viewPager.setCurrentItem(0);
		// The listener is attached only after setCurrentItem(0), so no selection event covers the
		// first page, and onCreate refreshes activity "A" by hand.
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the resume to the activities held by the LocalActivityManager.
		activityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause, and at destroy the destroy, so the tab activities end with the host.
		activityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		activityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	// 用于启动切换加载的活动
	private View startTabActivity(String id, Intent intent) {
		// Starts the activity under the given id and returns its window's decor view, which is
		// used as the page.
		View view = activityManager.startActivity(id, intent).getDecorView();
		return view;
	}

	/**
	 * Tab单击监听器
	 */
	public class TabClickListener implements View.OnClickListener {

		private int tabIndex = 0;

		public TabClickListener(int i) {
			tabIndex = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(tabIndex);
		}

	};

	/**
	 * Tab页切换监听器
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * These offsets are computed once, when initPager builds the listener. At that point
		 * cursorWidth is 0 and cursorMargin is unset, so firstTabOffset is 0 * 2 + 0 = 0 and the
		 * other two are 0 * 2 = 0.
		 */
		int firstTabOffset = cursorWidth * 2 + cursorMargin;
		int secondTabOffset = firstTabOffset *2;
		int thirdTabOffset = firstTabOffset *2;
		
		
		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int arg0) {
			// Each case gives only the selected title the highlight background, since resource 0
			// clears the others. It then updates the matching embedded activity: page 0 refreshes
			// "A", and pages 1 and 2 call reloadIfNeeded on "B" and "C".
			switch (arg0) {
			case 0:

				if (currentTab == 1) {
					new TranslateAnimation(firstTabOffset, 0, 0, 0);
				} else if (currentTab == 2) {
					new TranslateAnimation(secondTabOffset, 0, 0, 0);
				}
				tabTitle1
						.setBackgroundResource(R.drawable.community_title_background);
				tabTitle2.setBackgroundResource(0);
				tabTitle3.setBackgroundResource(0);

				((CommunityDiscover) activityManager.getActivity("A")).refresh();
				break;
			case 1:

				if (currentTab == 0) {
					new TranslateAnimation(0, firstTabOffset, 0, 0);
				} else if (currentTab == 2) {
					new TranslateAnimation(secondTabOffset, firstTabOffset, 0, 0);
				}
				tabTitle1.setBackgroundResource(0);
				tabTitle2
						.setBackgroundResource(R.drawable.community_title_background);
				tabTitle3.setBackgroundResource(0);

				((CommunityHot) activityManager.getActivity("B"))
						.reloadIfNeeded();
				break;
			case 2:

				if (currentTab == 1) {
					new TranslateAnimation(firstTabOffset, thirdTabOffset, 0, 0);
				} else if (currentTab == 0) {
					new TranslateAnimation(0, thirdTabOffset, 0, 0);
				}
				tabTitle1.setBackgroundResource(0);
				tabTitle2.setBackgroundResource(0);
				tabTitle3
						.setBackgroundResource(R.drawable.community_title_background);
				// 加载新建信息的内容
				((CommunityNew) activityManager.getActivity("C"))
						.reloadIfNeeded();
				break;
			}

		}
	}

	/**
	 * 定义适配器
	 * 
	 */
	public class TabPagerAdapter extends PagerAdapter {

		// 界面列表
		public TabPagerAdapter(List<View> pages) {

			// The list is stored in the outer pages field rather than in the adapter, so getCount
			// and the item methods read Community.pages.
			Community.this.pages = pages;

		}

		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pages.get(arg1));
		}

		public void finishUpdate(View arg0) {

		}

		public int getCount() {
			return pages.size();
		}

		/**
		 * Views are inserted at child index 0 and the view itself is returned as the page key,
		 * which is why isViewFromObject compares by identity.
		 */
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pages.get(arg1), 0);
			return pages.get(arg1);
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * Returning null means the pager keeps no adapter state to restore.
		 */
		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View arg0) {

		}

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Only request code 0x0a with result 0x01 is handled. The returned articleid is passed on
		// unchanged, and the returned time goes through DialogUtil.formatTimeAgo before
		// CommunityArticle is opened.
		switch (requestCode) {
		// 跳转至文章详情。
		case 0x0a:
			if (resultCode == 0x01) {
				Intent intent = new Intent(context,
						CommunityArticle.class);
				intent.putExtra("articleid",
						data.getStringExtra("articleid"));
				String time = data.getStringExtra("time");
				String time1 = DialogUtil.formatTimeAgo(time);
				intent.putExtra("time", time1);
				startActivity(intent);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
