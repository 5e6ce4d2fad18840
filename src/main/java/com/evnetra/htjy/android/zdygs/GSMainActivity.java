/*
 * Shows the list of indicator formulas the repository returns and passes the chosen one back to
 * the caller. The user can switch between a browse mode, where rows swipe to reveal buttons, and
 * an edit mode, where each row has a link that opens the formula. The choice is held in the field
 * selected, which onCreate restores from the id stored under zdygs_shared_pre and onBackPressed
 * returns. Screens opened with request 10003 can hand a formula back through onActivityResult. A
 * save elsewhere sets ZDYGS_NEED_REFRESH_GSLIST, which makes onResume reload the list once.
 */
package com.evnetra.htjy.android.zdygs;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.zdygs.expression.ExpressionRepository;
import com.evnetra.htjy.android.zdygs.model.Expression;

import java.util.Iterator;
import java.util.List;

public class GSMainActivity extends BaseActivity {
    SwipeListView swipeListView;
    GsListAdapter adapter;
    List<Expression> gsList;
    private PopupWindow popupWindow;
    /**
     * Current screen mode, kept in step with the adapter's mode; onCreate starts it as
     * mode_add_gs.
     */
    private EditMode mode;
    TextView tipView;
    /**
     * Formula returned to the caller on back. It is set by findPosition, onResume and
     * onActivityResult, and stays null until one of them finds a formula.
     */
    Expression selected = null;
    ExpressionRepository dataManager;

    /**
     * Switches between the two modes. Entering mode_edit turns swiping off, so rows respond only
     * to their right-hand link. Leaving it turns left swipes back on and makes add_gs clickable
     * again.
     */
    public void bottom_btnClick(View v) {
        Button bt = (Button) v;
        switch (v.getId()) {
            case R.id.mode_edit_id: {
                if (mode == EditMode.mode_edit) {
                    bt.setText("查看指标公式");
                    mode = EditMode.mode_add_gs;
                    swipeListView.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT);
                    findViewById(R.id.add_gs).setClickable(true);
                } else {
                    bt.setText("取消");
                    mode = EditMode.mode_edit;
                    swipeListView.setSwipeMode(SwipeListView.SWIPE_MODE_NONE);
                    findViewById(R.id.add_gs).setClickable(false);
                }
                break;
            }
            case R.id.add_gs: {
                showToast("暂未开通");
                break;
            }
        }
        // Runs for both buttons, so the adapter always redraws with the current mode, even when
        // only the add button was pressed and the mode did not change.
        adapter.setMode(mode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Searches gsList in order for an expression with this id and also records the match in
     * selected; for ids [7, 12, 30] and tag 12 it returns 1. With no match it returns -1 and
     * leaves selected as it was, and a selected position of -1 makes the adapter check no radio
     * button.
     */
    private int findPosition(long tag) {
        int i = 0;
        Iterator<Expression> iterator = gsList.iterator();
        while (iterator.hasNext()) {
            Expression expression = iterator.next();
            if (expression.getId() == tag) {
                selected = expression;
                return i;
            } else {
                i++;

            }
        }
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zdygs_activity_main);
        setTitleBar("指标公式列表");
        dataManager = new ExpressionRepository(this);
        gsList = dataManager.getExpressions();
        swipeListView = (SwipeListView) findViewById(R.id.id_swipelistview);
        adapter = new GsListAdapter(this, gsList, swipeListView);
        adapter.setFormulaStore(dataManager);
        // The same name is used as both the preferences file and the key; the default of -1 means
        // no formula id has been stored.
        long pre = getSharedPreferences("zdygs_shared_pre", MODE_PRIVATE).getLong("zdygs_shared_pre", -1);
        if (pre != -1) {
            int selectedPosition = findPosition(pre);
            adapter.setSelectedPosition(selectedPosition);
        } else {
            // With nothing stored, row 1 is marked while selected stays null, so backing out
            // straight away returns no formula.
            adapter.setSelectedPosition(1);
        }
        swipeListView.setAdapter(adapter);
        mode = EditMode.mode_add_gs;
        adapter.setMode(EditMode.mode_add_gs);
        SwipeEventListener listener = new SwipeEventListener(this);
        // Registers SwipeEventListener with the list's touch listener before the swipe logger is
        // attached.
        swipeListView.getTouchListener().a(listener);
        adapter.setEditClickListener(new RefreshListener(this));
        swipeListView.setSwipeListViewListener(new SwipeLogger(this));
    }

    /**
     * The popup and its text view are built on the first call and reused after that. Later calls
     * only swap the text: they call update when the popup is already visible and otherwise show it
     * centred over the root view.
     */
    final void showTip(final String message) {
        if (popupWindow == null) {
            tipView = new TextView(getBaseContext());
            tipView.setBackgroundColor(0xff888888);
            tipView.setTextColor(Color.CYAN);
            tipView.setTextSize(50.0f);
            tipView.setGravity(Gravity.CENTER);
            popupWindow = new PopupWindow(tipView, 200, 200);
        }
        tipView.setText(message);
        if (popupWindow.isShowing()) {
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(
                    swipeListView.getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Does nothing if showTip has never run.
     */
    final void hideTip() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences shared = getSharedPreferences("zdygs_shared_pre", MODE_PRIVATE);
        // SaveExitListener sets this flag after a successful save; removing it afterwards makes
        // the reload happen only once per save.
        if (shared.getBoolean("ZDYGS_NEED_REFRESH_GSLIST", false)) {
            gsList = dataManager.getExpressions();
            adapter.setEntries(gsList);
            adapter.notifyDataSetChanged();
            // The selected position is kept across the reload, so selected becomes whatever
            // formula now sits at that index, or null if the index is out of range.
            selected = adapter.getEntry(adapter.getSelectedPosition());
            shared.edit().remove("ZDYGS_NEED_REFRESH_GSLIST").commit();
        }
    }

    /**
     * Builds a dialog for editing parameters that sits at the bottom and does not close on a touch
     * outside it. It is returned already shown, so the caller can dismiss it later.
     */
    final Dialog showParamDialog() {
        Dialog dialog = new Dialog(this, R.style.DataSheet);
        View view = getLayoutInflater().inflate(R.layout.zdygs_editparameter_pop, null);
        setupParamDialog(view, dialog);
        // A minimum width far beyond any screen makes the content take all the width the dialog
        // window allows.
        view.setMinimumWidth(10000);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;

        layoutParams.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(layoutParams);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Cancel dismisses the given dialog, and the add action appends rows to the table through
     * AddTableRowListener.
     */
    private void setupParamDialog(View view, Dialog dialog) {
        TableLayout tl_param = (TableLayout) view.findViewById(R.id.editparameter_tablelayout);
        TextView tv_addParam = (TextView) view.findViewById(R.id.editparameter_add);
        TextView tv_cancel = (TextView) view.findViewById(R.id.editparameter_cancel);
        tv_cancel.setOnClickListener(new DismissDialogListener(this, dialog));
        tv_addParam.setOnClickListener(new AddTableRowListener(this, tl_param));
    }

    /**
     * Builds a one-pixel black line with 5-pixel margins above and below, sized to be inserted
     * into a TableLayout.
     */
    final View createDivider() {
        View divider = new View(this);
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        divider.setLayoutParams(lp);
        divider.setBackgroundColor(getResources().getColor(R.color.black));
        return divider;
    }

    @Override
    public void onBackPressed() {
        // Reuses the launching intent as the result, so the caller gets its own extras back
        // together with the selected formula.
        Intent data = getIntent();
        data.putExtra("ZDYGS_QUATO_REQUEST_CODE_KEY", selected);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10003 comes from GsItemClickListener. When the opened screen returns a formula,
        // this screen adopts it and closes at once, forwarding it to its own caller.
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            selected = (Expression) data.getSerializableExtra("ZDYGS_QUATO_REQUEST_CODE_KEY");
            onBackPressed();
        }
    }


}
