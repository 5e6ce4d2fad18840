/*
 * Lets the user create or edit an expression: name and summary come back from
 * GetSingleInfoActivity, the parameter string from EditViewParamActivity and the ';'-separated
 * expression text from EditViewZBLActivity, each through onActivityResult keyed by the "type"
 * extra. Expression text can also arrive through shared preferences, which onResume consumes once.
 * Every edit lands in the shared expression field and then redraws the two preview tables. Saving
 * runs validateInput first, which splits the text into items and fills fixed fields, then
 * saveExpression inserts or updates through ExpressionDao depending on editMode and whether the
 * expression already has an id.
 */
package com.evnetra.htjy.android.zdygs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.zdygs.cache.ExpressionDao;
import com.evnetra.htjy.android.zdygs.model.Expression;
import com.evnetra.htjy.android.zdygs.model.ExpressionItem;
import com.evnetra.htjy.android.zdygs.model.ExpressionRange;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddQuatoActivity extends BaseActivity {

    TableLayout paramTable;
    TableLayout zblTable;
    /**
     * Request types sent as the "type" extra and echoed back by the child screens;
     * onActivityResult switches on them, which compiles because each is a constant expression, 1
     * to 5.
     */
    protected final int typeName = 1;
    protected final int typeSummary = typeName + 1;
    protected final int typeIntro = typeSummary + 1;
    protected final int typeParam = typeIntro + 1;
    protected final int typeZbl = typeParam + 1;
    /**
     * True when the launching intent carried an Expression to edit; it decides both the back-press
     * behaviour and whether saving takes the cache-clearing update path.
     */
    boolean editMode;
    int zuId;
    /**
     * Working model that every child result writes into; in add mode it starts as a fresh
     * Expression, and an id of -1 is read as not yet stored.
     */
    Expression expression = new Expression();

    protected TextView nameView;
    protected TextView summaryView;
    protected TextView zblView;
    protected TextView paramView;
    private final String successMessage = "保存成功";
    private final String failureMessage = "保存失败";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Task id used only by saveExpression in edit mode to find the task whose cached entry
        // must be dropped; 0 when the extra is absent.
        zuId = getIntent().getIntExtra("QuickBuySaleActivity.ZU_ID", 0);
        setContentView(R.layout.zdygs_addzhibiao);
        setTitleBar("添加指标公式");
        bindViews();
        final Intent intent = getIntent();
        editMode = intent.hasExtra("ZDYGS_EDITPARAMETER_GET_EXPRESSION_KEY");
        if (editMode) {
            // The passed Expression replaces the fresh one, so later edits and the update call act
            // on it and keep its id.
            expression = (Expression) intent.getSerializableExtra("ZDYGS_EDITPARAMETER_GET_EXPRESSION_KEY");
            fillFromExpression(expression);
            setTitleBar("编辑指标公式");
        } else {
            setTitleBar("添加指标公式");
        }
    }

    protected void fillFromExpression(Expression expression) {
        nameView.setText(expression.getName());
        summaryView.setText(expression.getSummary());
        refreshZblTable();
        refreshParamTable();
    }

    protected void bindViews() {
        nameView = (TextView) findViewById(R.id.edit_add_quota_uppart_et_name);
        summaryView = (TextView) findViewById(R.id.edit_add_quota_uppart_et_summary);
        zblView = (TextView) findViewById(R.id.zdygs_tv_edit_view_zbl);
        paramView = (TextView) findViewById(R.id.zdygs_tv_edit_view_param);
        paramTable = (TableLayout) findViewById(R.id.zdygs_param_tablelayout);
        zblTable = (TableLayout) findViewById(R.id.zdygs_zbl_tablelayout);
    }

    /**
     * Dispatches the clickable fields; all launches share request code 10002, and the "type"
     * extra, not the code, tells onActivityResult which field the reply belongs to.
     */
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.edit_add_quota_uppart_et_name) {
            startEditActivity(typeName);
        } else if (viewId == R.id.edit_add_quota_uppart_et_summary) {
            startEditActivity(typeSummary);
        } else if (viewId == R.id.addzhibiao_quato_intro) {
            startEditActivity(typeIntro);
        } else if (viewId == R.id.zdygs_tv_edit_view_param) {
            Intent intent = new Intent(this, EditViewParamActivity.class);
            intent.putExtra("MSG", expression.getParamText());
            intent.putExtra("type", typeParam);
            startActivityForResult(intent, 10002);
        } else if (viewId == R.id.zdygs_tv_edit_view_zbl) {
            Intent intent = new Intent(this, EditViewZBLActivity.class);
            intent.putExtra("MSG", expression.getText());
            intent.putExtra("type", typeZbl);
            startActivityForResult(intent, 10002);
        }
    }

    @Override
    public void onBackPressed() {
        // With input, an edit or an expression already stored by an earlier insert leaves without
        // prompting; only unsaved new input brings up the save-or-discard dialog.
        if (hasUnsavedInput()) {
            if (editMode || expression.getId() != -1) {
                finish();
            } else {
                DialogUtil.showConfirmDialog(this, "注意",
                        "已经输入,需要保存吗？",
                        "保存", "放弃", new SaveExitListener(this),
                        new DiscardExitListener(this)).show();
            }
        } else {
            finish();
        }
    }

    /**
     * Builds the GetSingleInfoActivity request for name, summary or intro, prefilled with the
     * current value; an unknown type still launches it with only the type extra.
     */
    protected void startEditActivity(int type) {
        Intent intent = new Intent(this, GetSingleInfoActivity.class);
        switch (type) {
            case typeName:
                intent.putExtra("MSG", expression.getName());
                intent.putExtra("title", "指标公式名称");
                intent.putExtra("hint", "输入指标公式名称");
                intent.putExtra("singleLine", true);
                break;
            case typeSummary:
                intent.putExtra("title", "指标公式描述");
                intent.putExtra("hint", "输入关于该指标公式的概要说明");
                intent.putExtra("MSG", expression.getSummary());
                break;
            case typeIntro:
                intent.putExtra("title", "指标公式说明");
                intent.putExtra("hint", "输入关于该指标公式的详细说明");
                intent.putExtra("MSG", expression.getDescription());
                break;
            default:
                break;
        }
        intent.putExtra("type", type);
        startActivityForResult(intent, 10002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful replies to 10002 are applied. Name and summary update model and view,
        // intro only the model since it has no view here, parameters replace the text, and a
        // typeZbl reply is appended rather than replacing.
        if (requestCode == 10002
                && resultCode == RESULT_OK) {
            final int type = data.getIntExtra("type", 0);
            String msg = data.getStringExtra("ZDYGS_GET_MSG_KEY");
            switch (type) {
                case typeName:
                    expression.setName(msg);
                    nameView.setText(msg);
                    break;
                case typeSummary:
                    expression.setSummary(msg);
                    summaryView.setText(msg);
                    break;
                case typeIntro:
                    expression.setDescription(msg);
                    break;
                case typeParam:
                    expression.setParamText(msg);
                    refreshParamTable();
                    break;
                case typeZbl:
                    appendZbl(msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Picks up text written by EditViewZBLActivity.saveZblToPrefs after an edit there; it replaces
     * the current text outright, and both keys are removed so the update is applied only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sp = getSharedPreferences(
                "zdygs_shared_pre", Context.MODE_PRIVATE);
        if (sp.getBoolean("ZDYGS_NEED_REFRESH_EXP", false)) {
            String exp = sp.getString(
                    "ZDYGS_NEED_REFRESH_EXP_VAL", null);
            expression.setText(exp);
            refreshZblTable();
            sp.edit().remove("ZDYGS_NEED_REFRESH_EXP")
                    .remove("ZDYGS_NEED_REFRESH_EXP_VAL")
                    .commit();
        }
    }


    /**
     * Joins the new entry onto existing text with ';': existing "A:=1" plus "B" gives "A:=1;B",
     * and empty existing text gives just "B". Both tables are redrawn.
     */
    private void appendZbl(String str) {
        AppLog.debug(str);
        StringBuilder zblBuilder;
        String existZbl = expression.getText();
        if (TextUtils.isEmpty(existZbl)) {
            zblBuilder = new StringBuilder()
                    .append(str);
        } else {
            zblBuilder = new StringBuilder(existZbl).append(";")
                    .append(str);
        }
        AppLog.info("AddQuatoActivity获得的指标量:" + str);
        expression.setText(zblBuilder.toString().trim());
        refreshZblTable();
        refreshParamTable();
    }

    /**
     * Rebuilds the preview from scratch and shows at most the first four entries, so "a;b;c;d;e"
     * shows a to d. Inflating with the table as root attaches the row, making the new row the last
     * child. Empty text clears and hides the table.
     */
    private void refreshZblTable() {
        if (!TextUtils.isEmpty(expression.getText())) {
            if (zblTable.getChildCount() == 0) {
                zblTable.setVisibility(View.VISIBLE);
            } else {
                zblTable.removeAllViews();
            }
            String[] zbl = expression.getText().split(";");
            int count = zbl.length > 4 ? 4 : zbl.length;
            for (int i = 0; i < count; i++) {
                getLayoutInflater().inflate(
                        R.layout.zdygs_tablerow_1textview, zblTable);
                TableRow tr = (TableRow) zblTable.getChildAt(zblTable
                        .getChildCount() - 1);
                ((TextView) tr.getChildAt(0))
                        .setText(zbl[i] == null ? "" : zbl[i].trim());
            }
        } else {
            zblTable.removeAllViews();
            zblTable.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the table's first child and rebuilds the rows after it, at most four entries. Each ';'
     * entry is split on ':' and the pieces fill the row's text views left to right, so "p:1:10:5"
     * fills four cells. With empty text the extra rows are removed and the table hidden, but only
     * when such rows exist.
     */
    protected void refreshParamTable() {
        String parameter = expression.getParamText();
        if (!TextUtils.isEmpty(parameter)) {
            if (paramTable.getChildCount() == 1) {
                paramTable.setVisibility(View.VISIBLE);
            } else {
                paramTable
                        .removeViews(1, paramTable.getChildCount() - 1);
            }
            AppLog.debug(parameter);
            String[] params = parameter.split(";");
            int len = params.length > 4 ? 4 : params.length;
            for (int i = 0; i < len; i++) {
                getLayoutInflater().inflate(R.layout.zdygs_tablerow_4textview,
                        paramTable);
                TableRow tr = (TableRow) paramTable.getChildAt(paramTable
                        .getChildCount() - 1);
                String[] param = params[i].split(":");
                for (int j = 0; j < param.length; j++) {
                    ((TextView) tr.getChildAt(j)).setText(param[j]);
                }
            }
        } else if (paramTable.getChildCount() > 1) {
            paramTable.removeViews(1, paramTable.getChildCount() - 1);
            paramTable.setVisibility(View.GONE);
        }
    }

    /**
     * Any non-null field counts as input, including an empty string a child screen returned.
     */
    private boolean hasUnsavedInput() {
        return expression.getName() != null
                || expression.getSummary() != null
                || expression.getDescription() != null
                || expression.getParamText() != null
                || expression.getText() != null;
    }

    /**
     * Acts only after validation passes. The list-refresh flag is written before saving, whatever
     * the outcome. The use button returns the expression on the original intent; after a
     * successful save the model has input and either editMode or a stored id, so the onBackPressed
     * call finishes without the dialog.
     */
    public void doClick(View v) {
        if (validateInput()) {
            final int idx = v.getId();
            SharedPreferences sp = getSharedPreferences("zdygs_shared_pre", Context.MODE_PRIVATE);
            sp.edit().putBoolean("ZDYGS_NEED_REFRESH_GSLIST", true).commit();
            if (idx == R.id.zhibiao_includelayoutone_btn_savequato) {
                // 在这里编辑添加的操作
                showToast(saveExpression() ? successMessage : failureMessage);
            } else if (idx == R.id.zhibiao_includelayoutone_btn_usequato) {
                // 更新　指标公式　页面显示
                if (saveExpression()) {
                    Intent data = getIntent();
                    data.putExtra("ZDYGS_QUATO_REQUEST_CODE_KEY", expression);
                    data.putExtra("hasClearEXPCache", editMode);
                    setResult(Activity.RESULT_OK, data);
                    onBackPressed();
                } else {
                    showToast("更新失败");
                }
            }
        }
    }

    // 新增或更新指标公式，成功返回 true
    final boolean saveExpression() {
        boolean isSuccess = true;
        // Edit mode first drops the task's cached entry for this id and flags a refresh of the
        // bottom display, then updates; an update counts as success only when it reports exactly
        // 1.
        if (editMode) {
            // 修改选股列表，删除相应的缓存
            MyApplication.getInstance().findTaskById(zuId)
                    .getCustomConfig().removeEntry(expression.getId());
            getSharedPreferences("zdygs_shared_pre",
                    Context.MODE_PRIVATE).edit()
                    .putBoolean("ZDYGS_NEED_REFRESH_BOTTOM_QUATO", true).commit();
            int ret = updateInDatabase();
            if (ret != 1) {
                isSuccess = false;
            }
        } else {
            // A new expression that an earlier press already inserted carries that id, so it is
            // updated instead of inserted a second time.
            if (expression.getId() != -1) {
                int ret = updateInDatabase();
                if (ret != 1) {
                    isSuccess = false;
                }
            } else {
                long ret = saveToDatabase();
                if (ret == -1) {
                    isSuccess = false;
                }
            }
        }
        return isSuccess;
    }

    private long saveToDatabase() {
        // The returned id is stored on the model, -1 on failure, so later saves take the update
        // path.
        long id = new ExpressionDao(this).insert(expression);
        expression.setId(id);
        showToast(id == -1 ? "保存失败" : "保存成功");
        return id;
    }

    private int updateInDatabase() {
        return new ExpressionDao(this).update(expression);
    }

    /**
     * Name and summary come from the views and the text from the model; name is checked before
     * text, so only the first problem is reported. Any exception from splitting counts as a format
     * error. On success fixed values are set: type 2, a range of type 0 and state 1.
     */
    protected boolean validateInput() {
        boolean isValidate = false;
        String name = nameView.getText().toString();
        String summary = summaryView.getText().toString();
        if (TextUtils.isEmpty(name)) {
            DialogUtil.showInputError(this, "指标名字不能 为空", nameView);
        } else if (TextUtils.isEmpty(expression.getText())) {
            DialogUtil.showInputError(this, "指标公式不能 为空", zblView);
        } else {
            try {
                splitZblItems(expression);
            } catch (Exception e) {
                DialogUtil.showInputError(this, "指标公式格式错误", zblView);
                return false;
            }
            expression.setSummary(summary);
            expression.setName(name);
            expression.setType(2);
            ExpressionRange range = new ExpressionRange();
            range.setRangeType(0);
            expression.setRange(range);
            expression.setState(1);
            isValidate = true;
        }
        return isValidate;
    }

    /**
     * 将输入的全部指标公式拆分为单个的因子
     */
    protected void splitZblItems(Expression expression) {
        String exp = expression.getText();
        List<ExpressionItem> items = new ArrayList<ExpressionItem>();
        if (exp != null) {
            String[] itemEntries = exp.split(";");
            // initP numbers only entries without a ':=' marker, so "A:=C;B;D" gives B index 0 and
            // D index 1 through DialogUtil.indexName.
            int initP = 0;
            Pattern pattern = Pattern.compile(":\\s*=");
            for (String entry : itemEntries) {
                ExpressionItem item = new ExpressionItem();
                Matcher match = pattern.matcher(entry);
                if (!match.find()) {
                    item.setLabel(DialogUtil.indexName(initP++));
                }
                item.setKind(1);
                item.setSource(entry);
                // Any entry containing ':' takes the text before the first ':' as its label,
                // overriding a generated one; "X: 5" has no ':=' match yet ends with label "X".
                if (entry.indexOf(':') != -1) {
                    item.setLabel(entry.substring(0, entry.indexOf(':')));
                }
                items.add(item);
            }
        }
        expression.setParams(items);
    }
}
