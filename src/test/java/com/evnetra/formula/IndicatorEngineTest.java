/*
 * Runs the formula engine on small quote series built here. quotes makes bars from closes; run
 * registers every registry function on an engine for a start and count window; formula builds an
 * Expression for IndicatorCalculator. The tests cover parameters and built-ins, seeding from
 * earlier bars, boolean and scalar results, and rejected input.
 */
package com.evnetra.formula;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evnetra.calc.data.DataRequest;
import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.zdygs.calc.IndicatorCalculator;
import com.evnetra.htjy.android.zdygs.calc.QuoteDataSource;
import com.evnetra.htjy.android.zdygs.indicator.IndicatorRegistry;
import com.evnetra.htjy.android.zdygs.model.Expression;
import com.evnetra.htjy.android.zdygs.model.ExpressionItem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine as zdygs/calc/IndicatorCalculator joins it: quotes, request, registry, statements. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorEngineTest {
    private static List<KLinePoint> quotes(double... closes) {
        List<KLinePoint> points = new ArrayList<KLinePoint>();
        for (double close : closes) {
            KLinePoint point = new KLinePoint();
            // Every bar sits at fixed distances from its close, so each expected high or low in
            // the tests follows from the closes.
            point.setOpen(close - 0.5);
            point.setHigh(close + 1);
            point.setLow(close - 1);
            point.setClose(close);
            points.add(point);
        }
        return points;
    }

    private static List<IndicatorSeries> run(QuoteDataSource source, int start, int count, String... statements) {
        DataRequest request = new DataRequest();
        // setScore gives the first bar to evaluate and count gives how many bars; the seeding test
        // uses start 3 and count 2 for bars 3 and 4.
        request.setScore(start);
        request.setCount(count);
        IndicatorEngine engine = new IndicatorEngine(request, source);
        // Every function from the registry is registered before execute runs.
        for (com.a.a.d.c function : new IndicatorRegistry().getFunctions()) {
            engine.registerFunction(function);
        }
        return engine.execute(Arrays.asList(statements));
    }

    private static double[] values(IndicatorSeries series) {
        // getValues returns an Object: a double[] for a series, a boolean[] for a condition, or a
        // single number for a scalar, as the tests show.
        return (double[]) series.getValues();
    }

    private static Expression formula(int type, String name, String paramText, String... statements) {
        Expression expression = new Expression();
        expression.setType(type);
        expression.setName(name);
        expression.setParamText(paramText);
        List<ExpressionItem> items = new ArrayList<ExpressionItem>();
        for (String statement : statements) {
            ExpressionItem item = new ExpressionItem();
            item.setSource(statement);
            items.add(item);
        }
        expression.setParams(items);
        return expression;
    }

    @Test
    public void calculatesACustomFormulaWithItsParameters() {
        List<IndicatorSeries> result = IndicatorCalculator.calculateFromQuotes(1, 3, quotes(10, 11, 12, 13, 14, 13, 12),
                formula(2, "MYWR", "N:1:100:3", "M:MA(CLOSE,N)", "WR:-100*(HHV(HIGH,N)-CLOSE)/(HHV(HIGH,N)-LLV(LOW,N))"));
        assertEquals("N", result.get(0).getName());
        // The parameter comes first as a hidden result whose value is its 3.
        assertFalse(result.get(0).isVisible());
        assertEquals(3, result.get(0).getValues());
        assertTrue(result.get(1).isVisible());
        // MA(CLOSE,3) is 0 until three bars exist. Bar 2 is (10+11+12)/3 = 11, bar 5 is
        // (13+14+13)/3 = 40/3, and bar 6 is (14+13+12)/3 = 13.
        assertArrayEquals(new double[] {0, 0, 11, 12, 13, 40 / 3.0, 13}, values(result.get(1)), 1e-9);
        // highest high 15 and lowest low 12 over bars 3..5, close 13: -100 * 2 / 3
        assertEquals(-200 / 3.0, values(result.get(2))[5], 1e-9);
        // a formula that does not evaluate to a series gives no result
        assertNull(IndicatorCalculator.calculateFromQuotes(1, 3, quotes(10, 11), formula(2, "BAD", null, "A:FOO(CLOSE)")));
        // type 0 is a built-in, computed by IndicatorUtil
        List<IndicatorSeries> macd = IndicatorCalculator.calculateFromQuotes(1, 3, quotes(10, 11, 12), formula(0, "MACD", null));
        // For a built-in, the first result is named DIFF, and the third series has one value for
        // each of the 3 bars.
        assertEquals("DIFF", macd.get(0).getName());
        assertEquals(3, values(macd.get(2)).length);
    }

    @Test
    public void seedsFromHistoryBeforeTheStartOfTheRequest() {
        // the realtime path: bars 0..2 were computed before, bars 3..4 are evaluated now
        QuoteDataSource source = new QuoteDataSource(quotes(10, 20, 30, 40, 50));
        source.addComputedSeries(Collections.singletonList(new IndicatorSeries("E", new double[] {10, 15, 22.5}, true)));
        // Bar 4's EMA builds on bar 3's: (2 * 50 + 2 * 31.25) / 4 = 40.625.
        List<IndicatorSeries> result = run(source, 3, 2, "E:EMA(CLOSE,3)", "H:HHV(HIGH,3)");
        // EMA seeded from E's value before the start: (2 * 40 + 2 * 22.5) / 4
        assertArrayEquals(new double[] {31.25, 40.625}, values(result.get(0)), 1e-9);
        // HHV reaches back into HIGH's history: bar 3 sees highs 21, 31, 41
        assertArrayEquals(new double[] {41, 51}, values(result.get(1)), 1e-9);
    }

    @Test
    public void comparesIntoConditionsAndSpreadsScalars() {
        QuoteDataSource source = new QuoteDataSource(quotes(10, 12, 11, 13));
        // The closes are 10, 12, 11, 13. UP is false at bar 0, which has no earlier close; true at
        // bar 1 (12>10); false at bar 2 (11<12); and true at bar 3 (13>11 and not 11).
        List<IndicatorSeries> result = run(source, 0, 4, "UP:=CLOSE>REF(CLOSE,1) AND CLOSE<>11",
                "C:COUNT(UP,2)", "X:IFELSE(UP,CLOSE,-1)", "S:IFELSE(2>1,5,6)+1");
        assertArrayEquals(new boolean[] {false, true, false, true}, (boolean[]) result.get(0).getValues());
        // COUNT(UP,2) counts true values in the last two bars: 0 at bar 0, then 1, 1, 1.
        assertArrayEquals(new double[] {0, 1, 1, 1}, values(result.get(1)), 0);
        assertArrayEquals(new double[] {-1, 12, -1, 13}, values(result.get(2)), 0);
        // A scalar condition gives a scalar result, 5 + 1 = 6, rather than a series.
        assertEquals(6, result.get(3).getValues());
    }

    @Test
    public void rejectsUnknownNamesAndBadSyntax() {
        QuoteDataSource source = new QuoteDataSource(quotes(10, 11));
        // The four statements are an unknown function, an unknown name, an unclosed parenthesis,
        // and two operands with no operator.
        for (String statement : new String[] {"A:FOO(CLOSE)", "A:CLOSE+PRICE", "A:(CLOSE+1", "A:CLOSE 1"}) {
            try {
                run(source, 0, 2, statement);
                // This line is reached only if run accepted the statement.
                fail(statement);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
