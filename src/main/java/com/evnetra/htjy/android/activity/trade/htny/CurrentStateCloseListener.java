/*
 * Closes the CurrentState screen, by calling finish, when the attached view is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CurrentStateCloseListener implements View.OnClickListener {
	
	final CurrentState state;
	
	CurrentStateCloseListener(CurrentState state) {
		this.state = state;
	}

	@Override
	public void onClick(View v) {
		state.finish();
	}

}
