/*
 * Screen that lists every commodity from the app's market data, grouped under title rows, with
 * each commodity row flagged by whether it is in the user's selected set. onCreate builds the flat
 * list once and only then creates the adapter over it. The on-screen back button and the system
 * back key both finish through finishWithResult, which returns RESULT_OK.
 */
package com.evnetra.htjy.android.activity.price;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter.price.OptionalPriceAdapter;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.ItemViewFactory;
import com.evnetra.htjy.android.entity.OptionalPriceListChildEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.entity.TitleListItem;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @ClassName: OptionalPriceActivity
 * @Description: 自选行情界面
 */
public class OptionalPriceActivity extends BasePriceActivity {

    ListView listView;
    ImageButton backButton;
    OptionalPriceAdapter adapter;
    /**
     * Mixed list of title rows and commodity rows in display order, where each group's title comes
     * right before its commodities.
     */
    List<ItemViewFactory> priceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optionalpriceactivity);

        listView = (ListView) findViewById(R.id.listview);
        backButton = (ImageButton) findViewById(R.id.ib_back);
        backButton.setOnClickListener(new BackClickListener(this));

        // The list is filled before the adapter is built, so the adapter starts with the complete
        // data.
        priceList = new ArrayList<ItemViewFactory>();
        loadPriceList();
        adapter = new OptionalPriceAdapter(this, priceList);

        listView.setAdapter(adapter);

    }

    private void loadPriceList() {

            // The walk goes through the spec items, then the group orders of the task found by
            // each spec's order value, then each group's environments and their commodities.
            List<SpecItem> groups = app.getMarketData().getContent().getSpecGroup().getSpecItems();
            for (SpecItem spec : groups) {
                List<GroupEntity> groupList = app.findTaskById(spec.getOrder()).getOrders();
                for (GroupEntity group : groupList) {
                    // 已经确定好分组

                    String exchangeName = app.getNameById(group.getId());
                    // The title's second text uses the group's first environment, picked before
                    // the state filter below, so that environment may later be filtered out.
                    String contentTitle = app.findCommodityName(group.getId(), group.getEnvList().get(0).getEnvironmentId());
                    TitleListItem title = new TitleListItem(exchangeName,
                            contentTitle);

                    priceList.add(title);

                    // Environments whose state is not 0 are collected first and removed
                    // afterwards, which avoids modifying the list while the loop iterates it.
                    List<EnvironmentEntity> environments = group.getEnvList();
                    // 移除状态不为0的环境
                    List<EnvironmentEntity> haveNo = new ArrayList<EnvironmentEntity>();
                    for (EnvironmentEntity env : environments) {
                        if (env.getState() != 0) {
                            haveNo.add(env);
                        }
                    }
                    environments.removeAll(haveNo);
                    for (EnvironmentEntity environment : environments) {

                        List<CommodityInfoEntity> commodities = environment.getCommodities();
                        for (CommodityInfoEntity commodity : commodities) {
                            OptionalPriceListChildEntity priceEntity = new OptionalPriceListChildEntity();
                            priceEntity.setName(commodity.getName());
                            priceEntity.setCode(commodity.getCode());
                            priceEntity.setNumber(commodity.getNumber());
                            // The environment key is the spec's order, the same value used in the
                            // selection lookup below.
                            priceEntity.setEnvironmentKey(spec.getOrder());

                            // Selection is looked up by commodity number together with the spec's
                            // order, so the same number under another spec can have a different
                            // flag.
                            if (app.getSelectedPriceManager().isSelected(this, commodity.getNumber(), spec.getOrder())) {
                                priceEntity.setSelected(true);
                            } else {
                                priceEntity.setSelected(false);
                            }
                            priceList.add(priceEntity);
                        }

                    }
                }
            }

    }

    /**
     * The system back key goes through the same result-setting path as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }
    /**
     * Package-private, which lets BackClickListener in this package call it; it always reports
     * RESULT_OK with no data Intent.
     */
    final void finishWithResult() {
        // 设置返回数据
        setResult(RESULT_OK);
        finish();
    }
}
