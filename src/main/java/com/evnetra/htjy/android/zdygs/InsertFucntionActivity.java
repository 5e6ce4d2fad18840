/*
 * Lets the user pick a function from the list IndicatorRegistry provides. All functions are shown
 * at first. The category spinner has a first label for all types and three fixed labels after it;
 * its listener gets FunctionType.values() and the shared FunctionAdapter so it can filter the
 * list. Row clicks and the insert button are each handled by a separate listener that gets this
 * activity.
 */
package com.evnetra.htjy.android.zdygs;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.zdygs.indicator.IndicatorRegistry;

import java.util.ArrayList;
import java.util.List;

public class InsertFucntionActivity extends BaseActivity {

    Spinner categorySpinner;
    ListView functionList;
    IndicatorRegistry functionProvider;
    Button insertButton;
    com.a.a.d.c selectedFunction;
    TextView emptyTextView;
    List<com.a.a.d.c> allFunctions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdygs_insert_function);
        setTitleBar("函数列表");
        categorySpinner = (Spinner) findViewById(R.id.insert_function_spinner);
        functionList = (ListView) findViewById(R.id.insert_function_lv);
        emptyTextView = (TextView) findViewById(R.id.insert_function_tv);
        insertButton = (Button) findViewById(R.id.insert_function_btn_insert);
        functionProvider = new IndicatorRegistry();
        allFunctions = functionProvider.getFunctions();
        com.a.a.d.d[] categories = com.a.a.d.d.values();
        List<String> categoriesString = new ArrayList<>();
        // The labels are fixed strings rather than names taken from categories, so any match
        // between a spinner index and a FunctionType depends only on the order of these lines.
        categoriesString.add("全部");

        categoriesString.add("时间函数");
        categoriesString.add("操作符运算");
        categoriesString.add("数学运算");

        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(this, R.layout.zdygs_simple_spinner_item, categoriesString);
        FunctionAdapter functionAdapter = new FunctionAdapter(this, allFunctions);
        functionList.setAdapter(functionAdapter);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(new FunctionSpinnerListener(this, functionAdapter, categories));
        functionList.setOnItemClickListener(new FunctionItemClickListener(this, functionAdapter));
        insertButton.setOnClickListener(new InsertConfirmListener(this));
    }

    /**
     * Returns the functions of one type in their original order. It gives an empty list when none
     * match and returns null only when the registry gave no list.
     */
    List<com.a.a.d.c> filterByType(com.a.a.d.d type) {
        List<com.a.a.d.c> result = null;
        if (allFunctions == null) {
            result = null;
        } else {
            result = new ArrayList<>();
            for (int i = 0; i < allFunctions.size(); i++) {
                com.a.a.d.c function = allFunctions.get(i);
                if (function.c() == type) {
                    result.add(function);
                }

            }
        }
        return result;
    }
}
