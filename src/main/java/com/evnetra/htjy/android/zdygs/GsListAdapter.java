/*
 * Renders the formula list for GSMainActivity's swipe list. The mode decides each row's controls:
 * in mode_edit a right-hand link opens the formula and the swipe buttons do nothing. In the other
 * mode the link is hidden and the swipe buttons delete the row or run the shared edit listener.
 * selectedPosition marks one row's radio button, and -1 marks none. After entries are swapped with
 * setEntries, the caller must call notifyDataSetChanged.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.zdygs.expression.ExpressionRepository;
import com.evnetra.htjy.android.zdygs.model.Expression;

import java.util.List;

public class GsListAdapter extends BaseAdapter {

    List<Expression> entries;
    Context context;
    SwipeListView swipeListView;
    private EditMode mode;
    /**
     * An index into entries, not an id, and it is not shifted when entries change.
     */
    private int selectedPosition = -1;
    private View.OnClickListener editClickListener;
    ExpressionRepository formulaStore;

    public void setEntries(List<Expression> entries) {
        this.entries = entries;
    }

    public void setMode(EditMode mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // Requires entries to be non-null.
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }
    public GsListAdapter(Context context, List<Expression> entries, SwipeListView swipeListView) {
        this.entries = entries;
        this.context = context;
        this.swipeListView = swipeListView;
    }

    /**
     * Returns null instead of throwing for a null list or a position outside 0 to size minus 1, so
     * getEntry(-1) gives null.
     */
    public Expression getEntry(int position) {
        if (entries != null && position < entries.size() && position >= 0) {
            return entries.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change when rows shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Returns no view when the list is empty or missing.
        if (entries == null || getCount() == 0) {
            convertView = null;
        } else {
            ViewHolder vh = null;
            // Rows are inflated once and then recycled, with a ViewHolder in the tag so the child
            // views are not looked up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.zdygs_swipe_item, null);
                vh = new ViewHolder();
                vh.rightText = (TextView) convertView.findViewById(R.id.gs_swipe_right_tv);
                vh.radio = (RadioButton) convertView.findViewById(R.id.gs_swipe_radiobtn);
                vh.title = (TextView) convertView.findViewById(R.id.gs_swipe_id_text);
                vh.removeButton = (Button) convertView.findViewById(R.id.id_remove);
                vh.editButton = (Button) convertView.findViewById(R.id.id_edit_cs);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Expression expression = getEntry(position);
            vh.title.setText(expression.getName());
            // Listeners and the radio state are reset on every bind, because a recycled row keeps
            // the settings of the row it showed before.
            if (mode == EditMode.mode_edit) {
                vh.rightText.setVisibility(View.VISIBLE);
                // Custom formulas are labelled for editing and built-in ones for viewing, matching
                // where GsItemClickListener sends them.
                if (expression.isCustom()){
                    vh.rightText.setText("编辑");
                }else{
                    vh.rightText.setText("查看");
                }
                vh.rightText.setOnClickListener(new GsItemClickListener(this,position));
                vh.removeButton.setClickable(false);
                vh.editButton.setClickable(false);
            } else {
                vh.rightText.setVisibility(View.INVISIBLE);
                // Each bind makes a new delete listener tied to this row's position.
                vh.removeButton.setOnClickListener(new DeleteRowListener(this,position));
                vh.editButton.setOnClickListener(this.editClickListener);

            }
            if (position != this.selectedPosition) {
                vh.radio.setChecked(false);
            } else {
                vh.radio.setChecked(true);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView title;
        RadioButton radio;
        TextView rightText;
        Button editButton;
        Button removeButton;
    }

    public void setEditClickListener(View.OnClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setFormulaStore(ExpressionRepository formulaStore) {
        this.formulaStore = formulaStore;
    }
}
