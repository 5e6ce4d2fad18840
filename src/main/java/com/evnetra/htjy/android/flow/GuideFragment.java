/*
 * Builds one page of the guide ViewPager. newInstance stores the page position in the arguments,
 * onCreate reads it back, and onCreateView inflates one of three layouts for positions 0, 1 and 2.
 * Only the last page wires its bt_ok button to GuideButtonListener, which leaves the guide.
 */
package com.evnetra.htjy.android.flow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evnetra.htjy.android.R;

/**
 * <p>
 * GuideFragment 用于生成引导界面中各页的布局
 * </p>
 */
public class GuideFragment extends Fragment {
	/* 私有变量 */
	private int position;

	/**
	 * 获取到GuideFragment的实例 每个GuideFragment都在一张Page(ViewPager)上
	 * 
	 * @param position Integer：指定page位置
	 * */
	public static Fragment newInstance(int position) {
		GuideFragment f = new GuideFragment();
		Bundle args = new Bundle();
		// Keeping the position in the arguments lets it survive the system recreating the
		// fragment, which would lose a constructor argument.
		args.putInt("key_guidefragment_position", position);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("key_guidefragment_position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;
		// A position outside 0 to 2 matches no case, and the method returns a null view.
		switch (position) {
		case 0:
			v = inflater.inflate(R.layout.ycdz_guidefragment1, null);
			break;
		case 1:
			v = inflater.inflate(R.layout.ycdz_guidefragment2, null);
			break;
		case 2:
			v = inflater.inflate(R.layout.ycdz_guidefragment6, null);
			break;
		}
		
		// Only page 2's layout is searched for bt_ok, so the other layouts need not contain it.
		if(position == 2){
			Button btn = (Button)v.findViewById(R.id.bt_ok);
			btn.setOnClickListener(new GuideButtonListener(this));
		}
		
		return v;
	}
}
