/*
 * List row for the optional-price picker that holds number, code, name, status and a checkbox
 * state, and builds its own row view. createView inflates the row, binds name, code and checked
 * state, and colours the text white or grey from the checkbox. It then attaches
 * CheckBoxClickListener to the row container and CheckedChangeListener to the checkbox, giving
 * both this entity and the holder. Only name and code go into the parcel.
 */
package com.evnetra.htjy.android.entity;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

/**
 * <p>
 * OptionalPriceListChildEntity是 自选价的listview中的 listview item<br/>
 * 子段name为参数名字,code是名称缩略码,status是是否添加在自选组中。<br/>
 * selected表示是否被勾选<br/>
 * </p>
 */
public class OptionalPriceListChildEntity implements Parcelable, ItemViewFactory {
	// 子段 name为参数名字,code是名称缩略码,status是是否添加在自选组中

	int number;
	String code;
	int status;// 状态

	// 储存Checkbox的状态
	private boolean selected = false;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	/** The quote zone (spec item order) of the item: the optional list's second key. */
	int market;

	public void setEnvironmentKey(int market) {
		this.market = market;
	}

	public void setCode(String code) {
		this.code = code;
	}

	String name;

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public int getLayoutId() {
		return R.layout.optionalpriceactivity_listview_child_item;
	}

	@Override
	public View createView(View convertView, LayoutInflater inflater) {
		ViewHolder holder = null;

		// convertView is overwritten, so every call inflates a fresh row; the tag set below is not
		// read back in this method.
		holder = new ViewHolder();
		convertView = inflater.inflate(getLayoutId(), null);
		holder.nameView = ((TextView) convertView.findViewById(R.id.tv_name));
		holder.codeView = ((TextView) convertView.findViewById(R.id.tv_namecode));
		holder.checkBox = ((CheckBox) convertView.findViewById(R.id.cb_child));
		holder.container = ((RelativeLayout) convertView.findViewById(R.id.llayout_container));

		convertView.setTag(holder);

		// 绑定数据
		holder.nameView.setText(name);
		holder.codeView.setText(code);
		// The checkbox gets its state from selected before its listener is attached, so this
		// setChecked triggers no listener.
		holder.checkBox.setChecked(isSelected());
		applyTextColor(holder);

		// Both listeners receive this entity and the same holder, so a toggle can update selected
		// and the row's views together.
		holder.container.setOnClickListener(new CheckBoxClickListener(this, holder));
		holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, inflater, holder));

		return convertView;
	}

	/**
	 * Colour follows the checkbox's current state, not the selected field: white (#ffffff) when
	 * checked, grey (#b5b1b0) when not.
	 */
	void applyTextColor(ViewHolder holder) {
		if (holder.checkBox.isChecked()) {
			holder.nameView.setTextColor(Color.parseColor("#ffffff"));
			holder.codeView.setTextColor(Color.parseColor("#ffffff"));
		} else {
			holder.nameView.setTextColor(Color.parseColor("#b5b1b0"));
			holder.codeView.setTextColor(Color.parseColor("#b5b1b0"));
		}
	}

	/**
	 * Bundles the row's four views; it is stored as the view tag and handed to both listeners.
	 */
	class ViewHolder {
		TextView nameView;// 参数名称
		TextView codeView;// 参数缩略码
		CheckBox checkBox;// listview中的判断是否被添加到
		RelativeLayout container;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android requires a static field named CREATOR to rebuild this class from a parcel.
	 */
	public static final Parcelable.Creator<OptionalPriceListChildEntity> CREATOR = new OptionalPriceListChildEntityCreator();

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Writes name then code; number, status and selected are not written.
		out.writeString(name);
		out.writeString(code);
	}

}
