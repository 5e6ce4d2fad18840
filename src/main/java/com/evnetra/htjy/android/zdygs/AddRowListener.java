/*
 * Validates the input row at the top of the parameter table, appends a copy of it as a new row
 * with its own delete button, then clears the input row. Row 0 is always the input row, and every
 * row's last child is a Button with EditTexts before it.
 */
package com.evnetra.htjy.android.zdygs;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

class AddRowListener implements View.OnClickListener {
	final EditViewParamActivity activity ;
	
	AddRowListener(EditViewParamActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		TableRow row = (TableRow)activity.paramTable.getChildAt(0);
		int numOfChildren = row.getChildCount();
		// The last child is the button, so only the first count-1 children are checked; the first
		// empty one gets an error toast ("input cannot be empty") and no row is added.
		int correctChilren = numOfChildren - 1;
		for (int i = 0; i < correctChilren; i++){
			EditText edit = (EditText)row.getChildAt(i);
			String input = edit.getText().toString();
			if(TextUtils.isEmpty(input)){
				 DialogUtil.showInputError(activity, "输入不能为空", edit);
				 return;
			}
		}
		
		// Inflating with paramTable as the root attaches the new row at the end of the table,
		// which is why the next line reads the last child.
		activity.getLayoutInflater().inflate(R.layout.zdygs_tablerow_edittext, activity.paramTable);
		int newRowIndex = activity.paramTable.getChildCount() - 1;
		TableRow newRow = (TableRow)activity.paramTable.getChildAt(newRowIndex);
		int newRowCorrectChildCount = newRow.getChildCount()- 1;
		for(int i = 0 ; i < newRowCorrectChildCount; i++){
			 EditText oldChild = (EditText)row.getChildAt(i);
			 EditText newChild = (EditText)newRow.getChildAt(i);
			 newChild.setText(oldChild.getText().toString());
		 }
		Button b = (Button)newRow.getChildAt(newRowCorrectChildCount);
		// The tag holds the new row's index in the table; RowDeleteListener reads it back to
		// remove this row.
		b.setTag(activity.paramTable.getChildCount()-1);
		b.setOnClickListener(activity.rowDeleteListener);

		// clear
		for(int i = 0 ; i < newRowCorrectChildCount; i++){
			 EditText oldChild = (EditText)row.getChildAt(i);
			 oldChild.setText("");
		 }
	}
}
