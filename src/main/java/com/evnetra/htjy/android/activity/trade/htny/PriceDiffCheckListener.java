/*
 * Shows or hides the point-difference input as its checkbox toggles, keeping the panel's
 * pointDiffChecked flag in step with the box. Unchecking hides and empties the field and dims the
 * label. Checking highlights the label, shows and focuses the field, opens the soft keyboard and
 * prefills detail entry 9, falling back to "0" through valueOrDefault.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;


class PriceDiffCheckListener implements CompoundButton.OnCheckedChangeListener {
	final TradeOrderPanel panel;

	PriceDiffCheckListener(TradeOrderPanel paramSubmitPanel) {
		this.panel = paramSubmitPanel;
	}

	public void onCheckedChanged(CompoundButton cb, boolean checked) {
		if (!checked) {
			// OrderSubmitListener checks this flag, not the box itself, before validating the
			// field.
			this.panel.pointDiffChecked = false;
			this.panel.pointDiffEdit.setVisibility(View.INVISIBLE);
			this.panel.pointDiffEdit.setText(null);
			this.panel.pointDiffCheck.setTextColor(this.panel.context.getResources().getColor(R.color.drop_unchecked_ny));
		} else {
			this.panel.pointDiffCheck.setTextColor(this.panel.context.getResources().getColor(R.color.white_ny));
			this.panel.pointDiffChecked = true;
			this.panel.pointDiffEdit.setVisibility(View.VISIBLE);
			this.panel.pointDiffEdit.requestFocus();
			InputMethodManager localInputMethodManager = (InputMethodManager) this.panel.pointDiffEdit.getContext()
					.getSystemService("input_method");
			localInputMethodManager.showSoftInput(this.panel.pointDiffEdit, 0);
			String str = DialogUtil.valueOrDefault(panel.app.getNyTrade().getMarketData().getDetailsMap().get(panel.stuffCode).get(9), "0");
			this.panel.pointDiffEdit.setText(str);
		}
	}
}
