/*
 * Edits one indicator expression as text and returns it to the caller. When MSG is present the
 * screen works in modify mode with that text loaded; otherwise it works in add mode. Two spinners
 * offer common variables and operators. A separate function picker, opened with request 10001,
 * returns a function name that is inserted at the cursor. The complete button returns the text, if
 * it is not empty, under ZDYGS_GET_MSG_KEY.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;

public class InputZBLActivity extends BaseActivity {
    Spinner variableSpinner;
    Spinner operatorSpinner;
    EditText expressionEdit;
    Button completeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdygs_input_zbl);
        variableSpinner = ((Spinner) findViewById(R.id.zhibiao_includelayoutone_spinner_viriable));
        operatorSpinner = ((Spinner) findViewById(R.id.zhibiao_includelayoutone_spinner_operator));
        completeButton = (Button) findViewById(R.id.zdygs_input_zbl_complete);
        Intent intent = getIntent();
        final String msg = intent.getStringExtra("MSG");
        expressionEdit = ((EditText) findViewById(R.id.zhibiao_includedlayoutone_et));
        if (msg != null) {
            expressionEdit.setText(msg);
            setTitleBar("修改指标量");
            completeButton.setText("修改");
        } else {
            setTitleBar("添加指标量");
        }
        ArrayAdapter<String> variableAdapter = new ArrayAdapter<String>(this, R.layout.zdygs_simple_spinner_item, getResources().getStringArray(R.array.zdygs_normal_use_variable));
        ArrayAdapter<String> operatorAdapter = new ArrayAdapter<String>(this, R.layout.zdygs_simple_spinner_item, getResources().getStringArray(R.array.zdygs_normal_use_operator));
        variableSpinner.setAdapter(variableAdapter);
        operatorSpinner.setAdapter(operatorAdapter);
        // Each spinner gets its own listener type, and what a selection does is decided in that
        // listener.
        variableSpinner.setOnItemSelectedListener(new InputSpinnerListener(this));
        operatorSpinner.setOnItemSelectedListener(new InputSpinnerToastListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The text changes only when the picker returns successfully with a non-null function; a
        // cancelled pick leaves the text as it was.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            String func = data.getStringExtra("ZDYGS_INSERT_fUNCTION_REQUEST_CODE_KEY");
            if (func != null) {
                insertText(func);
            }

        }
    }

    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.addzhibiao_insert_func:
                startActivityForResult(new Intent(this, InsertFucntionActivity.class), 10001);//选择插入函数
                break;
            // Empty text is rejected without a message: the screen stays open and no result is
            // set.
            case R.id.zdygs_input_zbl_complete:
                if (isInputValid()) {
                    Intent intent = getIntent();
                    String result = expressionEdit.getText().toString();
                    AppLog.logMissionErrorAlt("add=" + result);
                    intent.putExtra("ZDYGS_GET_MSG_KEY", result);
                    setResult(RESULT_OK, intent);
                    super.onBackPressed();
                }


                break;
        }
    }

    private boolean isInputValid() {
        String content = expressionEdit.getText().toString();
        return !TextUtils.isEmpty(content);
    }

    /**
     * Inserts at the selection start and puts the cursor right after the inserted text. For
     * example, with text MA( and the cursor at 3, inserting CLOSE gives MA(CLOSE with the cursor
     * at 3 + 5 = 8. The text is set again from its own string before the cursor is moved, so the
     * new position applies to the refreshed content.
     */
    protected void insertText(String function) {
        int inputPosition = expressionEdit.getSelectionStart();
        expressionEdit.getText().insert(inputPosition, function);
        String result = expressionEdit.getText().toString();
        expressionEdit.setText(result);
        expressionEdit.setSelection(inputPosition + function.length());
    }


}
