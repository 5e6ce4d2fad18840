/*
 * Edits the parameter string as a table of input rows: onCreate turns each ';' entry into a row of
 * edit texts filled from its ':' pieces, with a delete button as the last cell. On confirm the
 * rows are checked for empty cells, serialized back into the same format and returned under
 * ZDYGS_GET_MSG_KEY with RESULT_OK, which AddQuatoActivity routes to the parameter table through
 * the "type" extra already on the caller's intent.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.util.DialogUtil;

public class EditViewParamActivity extends BaseActivity {
    TableLayout paramTable;
    EditText nameEdit;
    EditText minEdit;
    EditText maxEdit;
    EditText defaultEdit;
    Button addButton;
    String paramText;
    /**
     * One listener serves every row's delete button; the row index travels in the button's tag.
     */
    View.OnClickListener rowDeleteListener = new RowDeleteListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdygs_editviewparameter_activity);
        setTitleBar("编辑/查看参数");
        bindViews();
        paramText = getIntent().getStringExtra("MSG");
        if (!TextUtils.isEmpty(paramText)) {
            String[] params = paramText.split(";");
            for (int i = 0; i < params.length; i++) {
                getLayoutInflater().inflate(R.layout.zdygs_tablerow_edittext, paramTable);
                TableRow tr = (TableRow) paramTable.getChildAt(paramTable.getChildCount() - 1);
                String[] param = params[i].split(":");
                for (int j = 0; j < param.length; j++) {
                    ((EditText) tr.getChildAt(j)).setText(param[j]);
                }
                Button del = (Button) tr.getChildAt(tr.getChildCount() - 1);
                // The tag is the new row's child index in the table, counting any rows the layout
                // already holds.
                del.setTag(paramTable.getChildCount() - 1);
                del.setOnClickListener(rowDeleteListener);

            }
        }
    }

    public void onClick(View v) {
        // Two or fewer children return an empty string; otherwise validateRows returning true
        // means an empty cell was found and the screen stays open.
        if (paramTable.getChildCount() <= 2) {
            paramText = "";
        } else {
            if (validateRows()) {
                return;
            }
            serializeParams();
        }
        Intent data = getIntent();
        data.putExtra("ZDYGS_GET_MSG_KEY", paramText);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    private void bindViews() {
        paramTable = (TableLayout) findViewById(R.id.editparameter_tablelayout);
        nameEdit = (EditText) findViewById(R.id.addzhibiao_et_name);
        minEdit = (EditText) findViewById(R.id.addzhibiao_et_min);
        maxEdit = (EditText) findViewById(R.id.addzhibiao_et_max);
        defaultEdit = (EditText) findViewById(R.id.addzhibiao_et_default);
        addButton = (Button) findViewById(R.id.editparameter_add);
        addButton.setOnClickListener(new AddRowListener(this));
    }


    /**
     * Walks children from index 1, skipping any that are not TableRows, and joins each row's edit
     * texts with ':', leaving out the trailing delete button. Each row ends with ';', so cells
     * "n","1","9","5" give "n:1:9:5;"; String.split drops the trailing empty piece when the text
     * is read back.
     */
    private void serializeParams() {
        StringBuilder builder = new StringBuilder();
        // 从第2行开始
        int count = paramTable.getChildCount();
        for (int i = 1; i < count; i++) {
            View tableRow = paramTable.getChildAt(i);
            if (tableRow instanceof TableRow) {
                TableRow row = (TableRow) tableRow;
                int childCount = row.getChildCount();
                childCount--;
                // 其中有删除按钮，所有count-1个
                for (int j = 0; j < childCount; j++) {
                    EditText text = (EditText) row.getChildAt(j);
                    builder.append(text.getText().toString()).append(":");
                }
                // 删除掉最后一个冒号
                builder.deleteCharAt(builder.length() - 1);
                builder.append(";");
            }
        }
        paramText = builder.toString();
    }

    /**
     * Checks children from index 2 onward; shows an error on the first empty cell and returns true
     * at once, otherwise false.
     */
    private boolean validateRows() {
        boolean hasEmptyInput = false;
        final int rowCount = paramTable.getChildCount();
        for (int i = 2; i < rowCount; i++) {
            TableRow row = (TableRow) paramTable.getChildAt(i);
            final int columnCount = row.getChildCount() - 1;
            // 其中有删除按钮，所有count-1个
            for (int j = 0; j < columnCount; j++) {
                EditText text = (EditText) row.getChildAt(j);
                String content = text.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    DialogUtil.showInputError(this, "输入不能为空", text);
                    return true;
                }
            }
        }
        return hasEmptyInput;
    }
}
