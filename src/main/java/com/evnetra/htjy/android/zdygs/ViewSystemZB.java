/*
 * Shows a built-in formula read-only, reusing AddQuatoActivity's form and fill logic with the save
 * button hidden. The formula arrives as a serialized extra and must be present. Name, summary and
 * description open in WebViewActivity, while parameters and the indicator text open in their own
 * viewers. The use button returns the formula to GSMainActivity, which opened this screen with
 * request 10003.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.message.WebViewActivity;
import com.evnetra.htjy.android.zdygs.model.Expression;

public class ViewSystemZB extends AddQuatoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdygs_addzhibiao);
        setTitleBar("查看指标公式");
        bindViews();
        findViewById(R.id.zhibiao_includelayoutone_btn_savequato).setVisibility(View.GONE);
        expression = (Expression) getIntent().getSerializableExtra("ZDYGS_EDITPARAMETER_GET_EXPRESSION_KEY");
        // When the parameter text or the indicator text is empty, the matching link becomes a
        // plain label instead of opening a viewer.
        if (TextUtils.isEmpty(expression.getParamText())){
            paramView.setClickable(false);
            paramView.setText("没有参数");
        }else{
            paramView.setText("查看参数");
        }
        if (TextUtils.isEmpty(expression.getText())){
            zblView.setClickable(false);
            zblView.setText("没有指标量");
        }else{
            zblView.setText("查看指标量");
        }
        fillFromExpression(expression);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.edit_add_quota_uppart_et_name) {
            Intent intentTV = new Intent(this, WebViewActivity.class);
            intentTV.putExtra("WebViewActivity.KEY_TITLE", "指标公式名称");
            intentTV.putExtra("WebViewActivity.KEY_URL", true);
            // Name and summary are wrapped in a font tag for display; the description further down
            // is passed as it is.
            intentTV.putExtra("WebViewActivity.KEY_SHOWCODE_VAL", "<font size=5>" + expression.getName() + "</font>");
            startActivity(intentTV);
        } else if (id == R.id.edit_add_quota_uppart_et_summary) {
            String summary = expression.getSummary();
            Intent intentTV = new Intent(this, WebViewActivity.class);
            intentTV.putExtra("WebViewActivity.KEY_TITLE", "指标公式描述");
            intentTV.putExtra("WebViewActivity.KEY_URL", true);
            intentTV.putExtra("WebViewActivity.KEY_SHOWCODE_VAL", "<font size=5>" + summary + "</font>");
            startActivity(intentTV);
        } else if (id == R.id.addzhibiao_quato_intro) {
            Intent intentTV = new Intent(this, WebViewActivity.class);
            intentTV.putExtra("WebViewActivity.KEY_TITLE", "指标说明");
            intentTV.putExtra("WebViewActivity.KEY_URL", true);
            intentTV.putExtra("WebViewActivity.KEY_SHOWCODE_VAL", expression.getDescription());
            startActivity(intentTV);
        } else if (id == R.id.zdygs_tv_edit_view_param) {
            // The current intent is redirected rather than rebuilt, so ViewSystemZB_Param receives
            // the same expression extra this screen read.
            Intent intent = getIntent();
            intent.setClass(this, ViewSystemZB_Param.class);
            startActivity(intent);
        } else if (id == R.id.zdygs_tv_edit_view_zbl) {
            // Opens the viewer in read-only mode with type 5 and request 10002. This class does
            // not override onActivityResult, so any result goes to the inherited handling.
            Intent intent = new Intent(this, EditViewZBLActivity.class);
            String inputMessage = expression.getText();
            intent.putExtra("MSG", inputMessage);
            intent.putExtra("readOnly", true);
            intent.putExtra("type", 5);
            startActivityForResult(intent, 10002);
        }
    }

    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.zhibiao_includelayoutone_btn_usequato://使用
                // The expression goes back under ZDYGS_QUATO_REQUEST_CODE_KEY, the key
                // GSMainActivity.onActivityResult reads before closing itself.
                Intent intentUseQuato = getIntent();
                intentUseQuato.putExtra("ZDYGS_QUATO_REQUEST_CODE_KEY", expression);
                setResult(RESULT_OK, intentUseQuato);
                onBackPressed();
                break;
        }
    }
}
