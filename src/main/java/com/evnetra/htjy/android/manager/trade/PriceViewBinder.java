/*
 * Fills quote and position TextViews for one symbol from the application's trade market data.
 * bindPriceDetail first writes the raw new, buy, sell, max and min quote strings. If a PriceEntity
 * exists and all five parse as doubles, applyPriceColors reformats them and fills open, previous
 * close, range, change and change percent, colored against previous close. Otherwise those five
 * derived views show "--". bindPositionSummary shows totals from PortfolioSummary, held amounts
 * per direction from item details, and per-direction profits from ProfitCalculator colored by
 * sign.
 */
package com.evnetra.htjy.android.manager.trade;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.util.NumberFormatUtil;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PriceViewBinder {
    public static void bindPriceDetail(MyApplication application, Resources resource, TextView textView_new, TextView textView_buy, TextView textView_sell,
                                TextView textView_min, TextView textView_max, TextView textView_kaijia,
                                TextView textView_jiezhang, TextView textView_liangbi, TextView textView_changed,
                                TextView textView_percent, String symbol) {
        // quotes.get(symbol) must exist, or each lookup throws NullPointerException; a missing
        // field inside it is shown as the text "null" by String.valueOf.
        String pirceNewString = application.getCommonTrade().getMarketData()
                .getQuotes().get(symbol)
                .get("new");
        final String pirceBuyString = application.getCommonTrade().getMarketData()
                .getQuotes().get(symbol)
                .get("buy");
        final String pirceSellString = application.getCommonTrade().getMarketData()
                .getQuotes().get(symbol)
                .get("sell");
        // Raw text is set first so these views are filled even when the formatted branch below is
        // skipped.
        textView_new.setText(String.valueOf(pirceNewString));
        textView_buy.setText(String.valueOf(pirceBuyString));
        textView_sell.setText(String.valueOf(pirceSellString));

        final String max = application.getCommonTrade().getMarketData()
                .getQuotes().get(symbol)
                .get("max");
        final String min = application.getCommonTrade().getMarketData()
                .getQuotes().get(symbol)
                .get("min");
        textView_min.setText(String.valueOf(min));// 最低
        textView_max.setText(String.valueOf(max));// 最高
        // The price entity is looked up by the current platform number, envir number and symbol.
        final PriceEntity entity_DynamicPrice = application
                .getPriceEntity(application.getCommonTrade().getCurrent().getPlatformNumber(), application
                        .getCommonTrade().getCurrent().getEnvirNumber(), symbol);
        // A quote such as "--" fails parsesAsDouble and sends control to the fallback branch.
        if (entity_DynamicPrice != null && DialogUtil.parsesAsDouble(max) && DialogUtil.parsesAsDouble(min)
                && DialogUtil.parsesAsDouble(pirceBuyString) && DialogUtil.parsesAsDouble(pirceSellString)
                && DialogUtil.parsesAsDouble(pirceNewString)) {
            applyPriceColors(application, resource, textView_new, textView_buy, textView_sell, textView_min,
                    textView_max, textView_kaijia, textView_jiezhang, textView_liangbi, textView_changed,
                    textView_percent, Double.valueOf(max), Double.valueOf(min), Double.valueOf(pirceBuyString),
                    Double.valueOf(pirceSellString), Double.valueOf(pirceNewString), entity_DynamicPrice, symbol);
        } else {
            // Only the derived views are reset; new, buy, sell, max and min keep their raw text
            // and earlier colors.
            textView_liangbi.setText("--");
            textView_percent.setText("--");
            textView_changed.setText("--");
            textView_kaijia.setText("--");
            textView_jiezhang.setText("--");
        }
    }

    public static void bindPositionSummary(MyApplication application, Resources resource, Context context, TextView totalAount,
                                           TextView availableAmount, TextView buyProfit, TextView sellProfit,
                                           TextView labelDuoCang, TextView labelKongCang, String symbol) {
        // Only the first two summary values are shown here; profit and ratio are not used.
        PortfolioSummary summary = new PortfolioSummary();
        String[] info = summary.computeSummary(context);
        totalAount.setText(info[0]);
        availableAmount.setText(info[1]);
        // Defaults to "--"; a later item detail with the same symbol and direction overwrites an
        // earlier amount.
        labelDuoCang.setText("--");
        labelKongCang.setText("--");
        for (int i = 0; i < application.getCommonTrade().getMarketData().getItemDetails()
                .size(); i++) {
            final ItemDetail _holdingPosition = application.getCommonTrade().getMarketData()
                    .getItemDetails().get(i);
            if (symbol.equals(_holdingPosition.getStuffCode())) {
                if (_holdingPosition.getDirection().equals("多")) {
                    labelDuoCang.setText(_holdingPosition.getAmount());
                } else if (_holdingPosition.getDirection().equals("空")) {
                    labelKongCang.setText(_holdingPosition.getAmount());
                }
            }
        }

        buyProfit.setText("--");
        sellProfit.setText("--");
        // Colors are reset to white before each binding so stale red or green never remains.
        buyProfit.setTextColor(context.getResources().getColor(R.color.white));
        sellProfit.setTextColor(context.getResources().getColor(R.color.white));
        ArrayList<ItemDetail> itemList = application.getCommonTrade().getMarketData().getItemDetails();
        if(itemList!=null){
            // Profit keys are the symbol's display name from getSymbolNames plus the direction
            // character, e.g. "X" gives "X多" and "X空"; a missing key shows "0.00". With no item
            // details, both views stay "--".
            for(int i=0;i<itemList.size();i++){
                ProfitCalculator calculator=new ProfitCalculator(context);
                HashMap<String,Double> map=calculator.calculateProfits();
                if(map.get(application.getCommonTrade().getMarketData().getSymbolNames()
                        .get(symbol) + "多") != null)
                    buyProfit.setText(DialogUtil.formatDecimal(String.valueOf(map.get(application.getCommonTrade().getMarketData().getSymbolNames()
                            .get(symbol)+ "多"))));
                else
                    buyProfit.setText("0.00");
                if(map.get(application.getCommonTrade().getMarketData().getSymbolNames()
                        .get(symbol) + "空") != null)
                    sellProfit.setText(DialogUtil.formatDecimal(String.valueOf(map.get(application.getCommonTrade().getMarketData().getSymbolNames()
                            .get(symbol) + "空"))));
                else
                    sellProfit.setText("0.00");
            }
            // Coloring runs only after the loop replaced "--". Negative values turn green,
            // positive red, and zero stays white. The sell color is set inside the same block, so
            // it depends on the buy text check.
            if(!buyProfit.getText().toString().equals("--"))
            {
                if(Double.valueOf(buyProfit.getText().toString())<0)
                    buyProfit.setTextColor(context.getResources().getColor(R.color.yingkui_green));
                else if (Double.valueOf(buyProfit.getText().toString())>0) {
                    buyProfit.setTextColor(context.getResources().getColor(R.color.yingkui_red));
                }								if(Double.valueOf(sellProfit.getText().toString())<0)
                sellProfit.setTextColor(context.getResources().getColor(R.color.yingkui_green));
                else if (Double.valueOf(sellProfit.getText().toString())>0) {
                    sellProfit.setTextColor(context.getResources().getColor(R.color.yingkui_red));
                }
            }
        }
    }

    private static void applyPriceColors(MyApplication application, Resources resource, TextView textView_new, TextView textView_buy, TextView textView_sell,
                                  TextView textView_min, TextView textView_max, TextView textView_kaijia,
                                  TextView textView_jiezhang, TextView textView_liangbi, TextView textView_changed,
                                  TextView textView_percent, Double max, Double min, Double buy, Double sell,
                                  Double newPrice, PriceEntity entity_DynamicPrice, String symbol) {

        // Both numbers and the entity's number are passed unchanged to formatPriceAt for every
        // formatted price below.
        int changedPrecision = application.getCommonTrade().getCurrent().getPlatformNumber();
        int changedForm =application.getCommonTrade().getCurrent().getEnvirNumber();
        textView_kaijia.setText(NumberFormatUtil.formatPriceAt(application,entity_DynamicPrice.getOpen(), entity_DynamicPrice.getNumber(), changedPrecision, changedForm));

        textView_liangbi.setText(NumberFormatUtil.formatPriceAt(application, entity_DynamicPrice.getPrevClose(), entity_DynamicPrice.getNumber(), changedPrecision, changedForm));

        // Range percent = (max − min) / previous close × 100. For max 105, min 95 and previous
        // close 100 this gives 10.0. It needs max ≥ 0, min > 0 and a non-zero previous close.
        if (max >= 0 && min > 0 && entity_DynamicPrice.getPrevClose() != 0) {
            double jiezhang = max - min;
            double pingjun = jiezhang / entity_DynamicPrice.getPrevClose() * 100;
            String str = NumberFormatUtil.formatWithSign(pingjun);
            textView_jiezhang.setText(str);
            if (jiezhang >= 0) {
                textView_jiezhang.setTextColor(resource
                        .getColor(R.color.price_text_red_big));
            } else {
                textView_jiezhang.setTextColor(resource
                        .getColor(R.color.price_text_green_big));
            }
        } else {
            textView_jiezhang.setText("--");
        }
        // A previous close of zero leaves change and change percent as "--" to avoid dividing by
        // zero.
        double liangbi = entity_DynamicPrice.getPrevClose();
        if (liangbi == 0) {
            textView_changed.setText("--");
            textView_percent.setText("--");
        } else {
            // The new price is re-read from the quote map rather than taken from newPrice. For new
            // 102 and previous close 100, change c = 2 and percent d = 2.0.
            double c = Double.valueOf(application
                    .getCommonTrade().getMarketData().getQuotes().get(symbol)
                    .get("new"))
                    - liangbi;
            double d = (c / liangbi) * 100;

            String str = NumberFormatUtil.formatPriceAt(application, c, entity_DynamicPrice.getNumber(), changedPrecision, changedForm);
            textView_changed.setText(str);
            textView_percent.setText(
                    NumberFormatUtil.formatWithSign(d));
        }
        // New price above previous close is red, below is green, and equal is white; with a zero
        // previous close the comparison is against 0.
        if (newPrice > liangbi) {
            textView_new.setTextColor(application.getResources().getColor(
                            R.color.price_text_red_big));
            textView_changed.setTextColor(resource
                    .getColor(R.color.price_text_red_small));
            textView_percent.setTextColor(resource
                    .getColor(R.color.price_text_red_small));
        }else if(newPrice < liangbi) {
            textView_new.setTextColor(resource
                    .getColor(R.color.price_text_green_big));
            textView_changed.setTextColor(resource
                    .getColor(R.color.price_text_green_small));
            textView_percent.setTextColor(resource
                    .getColor(R.color.price_text_green_small));
        } else if (newPrice == liangbi) {
            textView_new.setTextColor(resource
                    .getColor(R.color.white));
            textView_changed.setTextColor(resource
                    .getColor(R.color.white));
            textView_percent.setTextColor(resource
                    .getColor(R.color.white));
        }

        // Max, min, buy and sell use ≥, so a value equal to previous close is red, unlike the
        // white used for an equal new price.
        if (max >= liangbi) {
            textView_max.setTextColor(resource
                    .getColor(R.color.price_text_red_big));
        } else {
            textView_max.setTextColor(resource
                    .getColor(R.color.price_text_green_big));
        }

        if (min >= liangbi) {
            textView_min.setTextColor(resource
                    .getColor(R.color.price_text_red_big));
        } else {
            textView_min.setTextColor(resource
                    .getColor(R.color.price_text_green_big));
        }

        if (buy >= liangbi) {
            textView_buy.setTextColor(resource
                    .getColor(R.color.price_text_red_big));
        } else {
            textView_buy.setTextColor(resource
                    .getColor(R.color.price_text_green_big));
        }

        if (sell >= liangbi) {
            textView_sell.setTextColor(resource
                    .getColor(R.color.price_text_red_big));
        } else {
            textView_sell.setTextColor(resource
                    .getColor(R.color.price_text_green_big));
        }
        // These formatted values overwrite the raw text written by bindPriceDetail; the new price
        // keeps its raw text.
        textView_buy.setText(NumberFormatUtil.formatPriceAt(application, buy, entity_DynamicPrice.getNumber(), changedPrecision, changedForm));
        textView_sell.setText(NumberFormatUtil.formatPriceAt(application, sell, entity_DynamicPrice.getNumber(), changedPrecision, changedForm));
        textView_max.setText(NumberFormatUtil.formatPriceAt(application, max, entity_DynamicPrice.getNumber(), changedPrecision, changedForm));
        textView_min.setText(NumberFormatUtil.formatPriceAt(application, min, entity_DynamicPrice.getNumber(), changedPrecision, changedForm));
    }
}
