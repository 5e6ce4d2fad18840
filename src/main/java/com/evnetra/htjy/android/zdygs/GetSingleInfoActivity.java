/*
 * Shows a single text field, configured entirely by intent extras: title, hint, singleLine,
 * readOnly and the initial text under MSG. In editable mode the confirm button returns the current
 * text under ZDYGS_GET_MSG_KEY. In read-only mode the field is disabled and the button hidden, so
 * the screen can only be left with back and no result is set.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.util.DialogUtil;

public class GetSingleInfoActivity extends BaseActivity {
    EditText et;
    Button insertBtn;
    boolean readOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdygs_edit_name);
        et = (EditText) findViewById(R.id.zdygs_edit_name_et);
        insertBtn = (Button)findViewById(R.id.zdygs_edit_name_et_btn);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitleBar(title);
        String hint = intent.getStringExtra("hint");

        et.setHint(hint);
        boolean single = intent.getBooleanExtra("singleLine", false);
        // The field is multiline by default, set to six lines; only singleLine set to true keeps
        // it on one line.
        if (!single) {
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et.setLines(6);
        }
        readOnly = intent.getBooleanExtra("readOnly",false);
        if(readOnly){
            et.setEnabled(false);
            et.setClickable(false);
            insertBtn.setVisibility(View.GONE);
        }else{
            DialogUtil.focusEditTextDelayed(et);
        }
        String msg = getIntent().getStringExtra("MSG");
        if (!TextUtils.isEmpty(msg)) {
            et.setText(msg);
        }

    }

    /**
     * The result has to be set before closing, because super.onBackPressed is what finishes the
     * screen and delivers it.
     */
    public void doClick(View view) {
        Intent intent = getIntent();
        intent.putExtra("ZDYGS_GET_MSG_KEY",et.getText().toString());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
