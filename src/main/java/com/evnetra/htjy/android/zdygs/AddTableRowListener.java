/*
 * Works like the parameter-table add for any TableLayout. It validates the top input row, appends
 * a divider and an inflated copy of that row at the end, then clears the input row. Rows added
 * here get no delete listener and no tag.
 */
package com.evnetra.htjy.android.zdygs;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

class AddTableRowListener implements View.OnClickListener {
	final GSMainActivity activity;
	final TableLayout layout;
	AddTableRowListener(GSMainActivity activity,TableLayout layout){
		this.activity = activity;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View arg0) {
		TableRow row = (TableRow)layout.getChildAt(0);
		int numOfChildren = row.getChildCount();
		// Each row's last child is skipped during validation; the first empty EditText shows a
		// long toast and nothing is added.
		int correctChilren = numOfChildren - 1;
		for (int i = 0; i < correctChilren; i++){
			EditText edit = (EditText)row.getChildAt(i);
			String input = edit.getText().toString();
			if(TextUtils.isEmpty(input)){
				 Toast.makeText(activity.getBaseContext(), "输入不能为空", Toast.LENGTH_LONG).show();
				 return;
			}
		}
		
		// The divider goes in before the row, so each new row follows its own divider, and
		// getChildAt(count-1) below finds the new row, not the divider.
		layout.addView(activity.createDivider()); //add divider
	     activity.getLayoutInflater().inflate(R.layout.zdygs_tablerow_edittext, layout);
	     TableRow newRow = (TableRow)layout.getChildAt(layout.getChildCount() -1);
	     int newRowCorrectChildCount = newRow.getChildCount()- 1;
	     for(int i = 0 ; i < newRowCorrectChildCount; i++){
	    	 EditText oldChild = (EditText)row.getChildAt(i);
	    	 EditText newChild = (EditText)newRow.getChildAt(i);
	    	 // Each field is copied into the same column of the new row before the clearing loop
	    	 // below empties the input row.
	    	 newChild.setText(oldChild.getText());
	     }
	     //clear
	     for(int i = 0 ; i < newRowCorrectChildCount; i++){
	    	 EditText oldChild = (EditText)row.getChildAt(i);
	    	 oldChild.setText("");
	     }
	}
}
