/*
 * Runs the statements of an indicator formula over the quotes of one request. A statement is
 * "LABEL:expr" (an output line), "LABEL:=expr" (a variable) or a bare expression (an output line
 * named by its text); statements may also be joined by ';'. The quote series HIGH, LOW, OPEN,
 * CLOSE and VOL come from the provider's extractWeights; each statement's value becomes a variable
 * for the statements after it. Functions take their history through a DataContext.
 */
package com.evnetra.formula;

import com.evnetra.calc.data.DataProvider;
import com.evnetra.calc.data.DataRequest;
import com.evnetra.data.DataContext;

import java.util.ArrayList;
import java.util.List;

public class IndicatorEngine {
    private static final String[] QUOTE_NAMES = {"HIGH", "LOW", "OPEN", "CLOSE", "VOL"};

    private final DataRequest dataRequest;
    private final DataContext context;

    public IndicatorEngine(DataRequest dataRequest, DataProvider dataProvider) {
        this.dataRequest = dataRequest;
        this.context = new DataContext(dataProvider, dataRequest);
    }

    public void registerFunction(com.a.a.d.c function) {
        context.addFunction(function);
    }

    public List<IndicatorSeries> execute(List<String> statements) {
        for (String quoteName : QUOTE_NAMES) {
            dataRequest.setLabel(quoteName);
            context.setVariable(quoteName, context.getDataProvider().extractWeights(dataRequest));
        }
        List<IndicatorSeries> result = new ArrayList<IndicatorSeries>();
        for (String line : statements) {
            for (String statement : line.split(";")) {
                statement = statement.trim();
                if (statement.length() > 0) {
                    result.add(run(statement));
                }
            }
        }
        return result;
    }

    private IndicatorSeries run(String statement) {
        int colon = statement.indexOf(':');
        String label = colon < 0 ? statement : statement.substring(0, colon).trim();
        boolean variable = colon >= 0 && statement.startsWith(":=", colon);
        String expression = colon < 0 ? statement : statement.substring(colon + (variable ? 2 : 1));
        context.setLabel(label);
        Object value = com.a.a.f.f.parse(expression).evaluate(context);
        if (colon >= 0 && value != null) {
            context.setVariable(label, value);
        }
        return new IndicatorSeries(label, value, !variable);
    }
}
