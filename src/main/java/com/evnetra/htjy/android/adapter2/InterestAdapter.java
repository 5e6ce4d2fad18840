/*
 * Shows AccountDetail objects in the capitalfinterestform_item_ny layout, one record per list
 * row. The record list is kept by reference and read on each getCount, getItem and getView call.
 * setData swaps the list and triggers a redraw. getView caches the seven TextViews in a holder
 * stored in the view tag, so recycled rows are only rebound, not looked up again.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.accountlist.AccountDetail;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;

public class InterestAdapter extends BaseAdapter {

	/**
	 * Never null after construction, because a null argument becomes an empty list.
	 */
	private ArrayList<AccountDetail> data = null;

	private LayoutInflater inflater = null;

	public InterestAdapter(Context context, ArrayList<AccountDetail> data2) {
		if (data2 != null) {
			data = data2;
		} else {
			data = new ArrayList<AccountDetail>();
		}
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null argument leaves the current list in place, but the redraw is still requested.
	 */
	public void setData(ArrayList<AccountDetail> data2) {
		if (data2 != null) {
			data = data2;
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CapitalInterestHolder holder = null;
		if (convertView == null) {
			holder = new CapitalInterestHolder();
			convertView = inflater.inflate(R.layout.capitalfinterestform_item_ny, null);
			holder.interest = (TextView) convertView.findViewById(R.id.INTEREST);
			holder.rateSchemeName = (TextView) convertView.findViewById(R.id.RATESCHEMENAME);
			holder.principal = (TextView) convertView.findViewById(R.id.PRINCIPAL);
			holder.occupyMargin = (TextView) convertView.findViewById(R.id.OCCUPY_MARGIN);
			holder.bankCapital = (TextView) convertView.findViewById(R.id.BANK_CAPITAL);
			holder.bankName = (TextView) convertView.findViewById(R.id.BANK_NAME);
			holder.clearDate = (TextView) convertView.findViewById(R.id.CLEAR_DATE);
			// Storing the holder in the tag is what lets the else branch recover the TextViews
			// from a recycled row without calling findViewById.
			convertView.setTag(holder);
		} else {
			holder = (CapitalInterestHolder) convertView.getTag();
		}

		// Six fields are shown as the record returns them. Only the clear date is passed through
		// DialogUtil.formatDayFromMillis, so it is the one field that goes through a conversion
		// before display.
		AccountDetail interestRecord = data.get(position);
		holder.interest.setText(interestRecord.getAccountName());
		holder.rateSchemeName.setText(interestRecord.getPlatformNumber());
		holder.principal.setText(interestRecord.getEnvirNumber());
		holder.occupyMargin.setText(interestRecord.getPassword());
		holder.bankCapital.setText(interestRecord.getUserId());
		holder.bankName.setText(interestRecord.getNickName());
		String dateText = DialogUtil.formatDayFromMillis(interestRecord.getSessionId());
		holder.clearDate.setText(dateText);

		return convertView;
	}

	class CapitalInterestHolder {
		TextView interest;
		TextView rateSchemeName;
		TextView principal;
		TextView occupyMargin;
		TextView bankCapital;
		TextView bankName;
		TextView clearDate;
	}
}
