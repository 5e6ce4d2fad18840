/*
 * Renders a list of PriceEntity plus one trailing add cell, so getCount is always one more than
 * the list size. selectedPosition picks the single cell that shows its delete button. A delete
 * goes from GridDeleteClickListener into removeItem, which updates the list, the application's
 * saved selection and the grid, then calls the listener.
 */
package com.evnetra.htjy.android.adapter.price;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.util.NumberFormatUtil;

import java.util.List;

/**
 * The quote home's self-selected grid: one cell per selected commodity (name, last price, change
 * against the previous close), then a last cell that opens the list editor. A long press selects
 * a cell (setSelectedPosition); its delete button takes the commodity out of the selection and
 * tells the OnDataChangedListener.
 */
public class ProductGridAdapter extends BaseAdapter {

	public interface OnDataChangedListener {
		void onDataChanged();
	}

	private final Context context;
	private List<PriceEntity> items;
	private final OnDataChangedListener listener;
	/**
	 * -1 means no cell is selected; the trailing cell never shows the button even when selected,
	 * because of the size check in getView.
	 */
	private int selectedPosition = -1;

	public ProductGridAdapter(Context context, List<PriceEntity> items, OnDataChangedListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	public List<PriceEntity> getItems() {
		return items;
	}

	/**
	 * Swaps the list without notifying the grid; the caller must refresh it.
	 */
	public void setItems(List<PriceEntity> items) {
		this.items = items;
	}

	public PriceEntity getPrice(int position) {
		return items.get(position);
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/** Takes the commodity at position out of the grid and the saved selection. */
	final void removeItem(int position) {
		// The removed entity's number and subType identify the entry to drop from the
		// application-wide selection.
		PriceEntity removed = items.remove(position);
		MyApplication app = (MyApplication) context.getApplicationContext();
		app.getSelectedPriceManager().removeSelection(removed.getNumber(), removed.getSubType());
		// Positions after the removed cell shift down by one, so the old selection index would
		// point at another cell; it is cleared instead.
		selectedPosition = -1;
		notifyDataSetChanged();
		// The listener is called without a null check, so the constructor must be given a non-null
		// one.
		listener.onDataChanged();
	}

	@Override
	public int getCount() {
		return items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The trailing add cell has no backing item and yields null.
		return position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh view is inflated each time, so no text color or click
		// listener from a recycled cell carries over.
		View view = LayoutInflater.from(context).inflate(R.layout.priceactivity_gridview_item, parent, false);
		TextView nameView = (TextView) view.findViewById(R.id.tv_name);
		TextView priceView = (TextView) view.findViewById(R.id.tv_price);
		TextView percentageView = (TextView) view.findViewById(R.id.tv_percentage);
		ImageButton deleteButton = (ImageButton) view.findViewById(R.id.bt_delete);
		deleteButton.setVisibility(position == selectedPosition && position < items.size() ? View.VISIBLE : View.GONE);
		// The add cell returns before any price binding and gets no delete listener.
		if (position == items.size()) {
			nameView.setText("+");
			priceView.setText("");
			percentageView.setText("");
			return view;
		}
		PriceEntity price = items.get(position);
		nameView.setText(price.getName());
		priceView.setText("--");
		percentageView.setText("--");
		// A close of exactly 0.0 counts as no price yet, leaving both texts as "--".
		if (price.getClose() != 0.0) {
			priceView.setText(NumberFormatUtil.formatPrice(context, price.getClose(), price.getNumber(), price.getSubType()));
			// prevClose must be positive to divide by. With close 10.5 and prevClose 10.0, diff is
			// 0.5 and the change is 0.5 / 10.0 * 100 = 5, shown in red. A negative diff is green
			// and zero is white; with no positive prevClose, the layout's default colors stay.
			if (price.getPrevClose() > 0) {
				double diff = price.getClose() - price.getPrevClose();
				percentageView.setText(NumberFormatUtil.formatWithSign(diff / price.getPrevClose() * 100));
				int color = diff > 0 ? R.color.price_text_red_big : diff < 0 ? R.color.price_text_green_big : R.color.white;
				priceView.setTextColor(context.getResources().getColor(color));
				percentageView.setTextColor(context.getResources().getColor(color));
			}
		}
		// The position is fixed at bind time; removeItem's notifyDataSetChanged rebinds every
		// cell, so the listeners pick up the shifted positions.
		deleteButton.setOnClickListener(new GridDeleteClickListener(this, position));
		return view;
	}
}
