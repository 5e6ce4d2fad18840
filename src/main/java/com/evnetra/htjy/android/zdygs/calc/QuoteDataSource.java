/*
 * Serves bar data and indicator series to IndicatorEngine through the DataProvider interface. The
 * constructor copies high, low, open, close and volume into lists stored under fixed keys in two
 * maps that share the same list objects. addComputedSeries adds more series to the second map
 * only. extractWeights slices raw bar columns from quoteSeries, while extractValues slices any
 * named column, raw or computed, from computedSeries.
 */
package com.evnetra.htjy.android.zdygs.calc;

import com.evnetra.formula.IndicatorSeries;
import com.evnetra.calc.data.DataProvider;
import com.evnetra.calc.data.DataRequest;
import com.evnetra.htjy.android.entity.KLinePoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QuoteDataSource implements  DataProvider{
    public QuoteDataSource(List<KLinePoint> quotes){
        List<Double> hds = new ArrayList<Double>();
        List<Double> lds = new ArrayList<Double>();
        List<Double> ods = new ArrayList<Double>();
        List<Double> cds = new ArrayList<Double>();
        List<Double> vds = new ArrayList<Double>();


        for(int i = 0; i< quotes.size(); i++){
            hds.add(quotes.get(i).getHigh());
            lds.add(quotes.get(i).getLow());
            ods.add(quotes.get(i).getOpen());
            cds.add(quotes.get(i).getClose());
            // Volume is widened to double so all columns share one element type.
            vds.add((double) quotes.get(i).getVolume());
        }

        count = quotes.size();
        quoteSeries = new ConcurrentHashMap<String, List<Double>>();
        quoteSeries.put("HIGH",hds);
        quoteSeries.put("LOW",lds);
        quoteSeries.put("OPEN",ods);
        quoteSeries.put("CLOSE",cds);

        quoteSeries.put("VOL",vds);

        // Both maps start with the same list instances. Later puts into computedSeries, even under
        // a name like CLOSE, replace only its own entry and leave quoteSeries unchanged.
        computedSeries = new ConcurrentHashMap<String, List<Double>>();

        computedSeries.put("HIGH",hds);
        computedSeries.put("LOW",lds);
        computedSeries.put("OPEN",ods);
        computedSeries.put("CLOSE",cds);

        computedSeries.put("VOL",vds);

    }

    private int count;
    private Map<String,List<Double>> quoteSeries;
    private Map<String,List<Double>> computedSeries;


    public int getCount(){
        return count;
    }

    /**
     * Series whose values are not double arrays are skipped. Names are map keys, so a later series
     * with the same name replaces an earlier one, and a null name makes ConcurrentHashMap throw.
     */
    public void addComputedSeries(List<IndicatorSeries> series){
        for (int i =0 ;i < series.size(); i++){
            IndicatorSeries s = series.get(i);
            if ( s.getValues() instanceof double[]) {
                double[] data = (double[]) s.getValues();

                List<Double> al = new ArrayList<Double>();
                for (int k = 0; k < data.length; k++) {
                    al.add(data[k]);
                }

                computedSeries.put(s.getName(),al);
            }
        }
    }


    /**
     * Returns up to rank values that end just before index score. For example, score 98 and rank
     * 10 give indices 88 to 97, while rank 200 clamps the start to 0 and gives 98 values. An
     * unknown label returns null.
     */
    @Override
    public double[] extractValues(DataRequest dataRequest) {
        String varName = dataRequest.getLabel();
        List<Double> dd = computedSeries.get(varName);

        if (dd == null){
            return null;
        }
        int len = dataRequest.getRank();
        int start = 0;
        int end = dataRequest.getScore();

        int lookback = len;
        start = end - lookback ;
        start = start < 0 ? 0 : start;

        double[] dl = new double[end-start];
        for(int i = start; i< end; i++){
            dl[i-start] = dd.get(i);
        }

        return dl;
    }

    /**
     * Returns count values starting at index score, from the raw columns only. An unknown label
     * gives an empty array instead of null, and score plus count must not exceed the column size,
     * otherwise get throws.
     */
    @Override
    public double[] extractWeights(DataRequest dataRequest) {
        String name = dataRequest.getLabel();


        List<Double> dd = quoteSeries.get(name);

        double[] dbs = null;
        if (dd != null){

            dbs = new double[dataRequest.getCount()];
            for(int i = 0;i<dataRequest.getCount();i++){
                dbs[i] = dd.get(dataRequest.getScore()+i);
            }

        }else {
            dbs = new double[0];
        }

        return dbs;
    }
}
