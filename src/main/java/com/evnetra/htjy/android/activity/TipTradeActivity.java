/*
 * Builds a full-screen overlay entirely in code. It has a dimmed band over most of the top area, a
 * clear strip at that band's right end, a dimmed lower area holding a white "更多功能" label, and a
 * tip_click icon near the top right. Sizes come from intent extras and the display width, so the
 * launching screen decides where the clear strip falls. A tap anywhere on the root goes to
 * TipTradeOverlayListener with those values, and back just finishes.
 */
package com.evnetra.htjy.android.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.nineoldandroids.view.ViewHelper;

/** 提示点击“更多功能”的透明Activity
 */

public class TipTradeActivity extends BaseActivity{
	
	/**
	 * Set to this activity in onCreate and used as the Context for every view built there.
	 */
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.context = this;
		
		// Each extra falls back to -1 when absent. For listViewHeight that becomes a height layout
		// parameter equal to FILL_PARENT, so the top band would fill the column and leave the
		// weighted lower area nothing.
		int listViewHeight = getIntent().getIntExtra("height", -1);
		int start1 = getIntent().getIntExtra("start1", -1);
		int start2 = getIntent().getIntExtra("height1", -1);
		

		RelativeLayout root = new RelativeLayout(this.context); // 最底层root
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		LinearLayout pari = new LinearLayout(this.context);//上下子布局
		pari.setOrientation(LinearLayout.VERTICAL);
		pari.setBackgroundColor(Color.TRANSPARENT);
		pari.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		
		// Screen width in pixels drives the 80/20 split of the top band and the icon's x position.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); 
		int width = wm.getDefaultDisplay().getWidth(); 
		
		LinearLayout pSon = new LinearLayout(this.context);//上子布局 透明度0
		pSon.setOrientation(LinearLayout.HORIZONTAL);
		pSon.setBackgroundColor(Color.TRANSPARENT);
		pSon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,listViewHeight));
		
		LinearLayout pSon1 = new LinearLayout(this.context);//上子布局 透明度200
		pSon1.setOrientation(LinearLayout.HORIZONTAL);
		pSon1.setBackgroundColor(Color.argb(200, 0, 0, 0));
		// Integer division truncates before multiplying. For width 1080, width/10 is 108, so this
		// part is 864 px and the clear part 216 px, together 1080. For width 1085 they still total
		// 1080, leaving 5 px at the right edge undimmed.
		pSon1.setLayoutParams(new LinearLayout.LayoutParams((width/10)*8,listViewHeight));
		
		LinearLayout pSon2 = new LinearLayout(this.context);//上子布局 透明度0
		pSon2.setOrientation(LinearLayout.HORIZONTAL);
		pSon2.setBackgroundColor(Color.TRANSPARENT);
		pSon2.setLayoutParams(new LinearLayout.LayoutParams((width/10)*2,listViewHeight));
		
		pSon.addView(pSon1);
		pSon.addView(pSon2);
		
		RelativeLayout pSon1S1 = new RelativeLayout(this.context);//下子布局
		pSon1S1.setBackgroundColor(Color.argb(200, 0, 0, 0));
		// Height 0 with weight 1 makes this dimmed area take all vertical space left under the top
		// band inside pari.
		pSon1S1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,0,1.0f));
		
		TextView text = new TextView(this.context);
		// Fixed 500 px box pinned to the parent's right edge, with the label centred inside it.
		RelativeLayout.LayoutParams textparams = new RelativeLayout.LayoutParams(500,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textparams.addRule(RelativeLayout.ALIGN_RIGHT);
		textparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		text.setLayoutParams(textparams);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
		text.setText("更多功能");
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.WHITE);
		pSon1S1.addView(text);
		
		pari.addView(pSon);
		pari.addView(pSon1S1);
		root.addView(pari);
		
		// Added to root after pari so it draws above the overlay layers.
		ImageView icon = new ImageView(this.context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(40,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		icon.setLayoutParams(params);
		icon.setImageResource(R.drawable.tip_click);
		
		// Placed by translation, not by layout rules: a fifth of the top band's height down and 80
		// px in from the right. With width 1080 the icon's left edge sits at x 1000 and its 40 px
		// box ends at 1040.
		ViewHelper.setY(icon, listViewHeight/5);
		ViewHelper.setX(icon, width-80);
		
		root.addView(icon);
		// The listener receives the raw extras and the width; what a tap does is decided there.
		root.setOnClickListener(new TipTradeOverlayListener(this, start2, root, start1, width));
		setContentView(root);
	}
	@Override
	public void onBackPressed() {
		finish();
	}
}
