/*
 * Shows only the parameter table of the formula passed in the intent, filled by AddQuatoActivity's
 * table refresh.
 */
package com.evnetra.htjy.android.zdygs;

import android.os.Bundle;
import android.widget.TableLayout;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.zdygs.model.Expression;

public class ViewSystemZB_Param extends AddQuatoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdygs_viewsystemzhibiao);
        setTitleBar("查看参数");
        bindViews();
        expression = (Expression) getIntent().getSerializableExtra("ZDYGS_EDITPARAMETER_GET_EXPRESSION_KEY");
        refreshParamTable();
    }

    /**
     * Left empty, so nothing beyond the parameter table is filled from the expression.
     */
    @Override
    protected void fillFromExpression(Expression expression) {

    }

    @Override
    protected void bindViews() {
        paramTable = (TableLayout) findViewById(R.id.zdygs_param_tablelayout);
    }
}
