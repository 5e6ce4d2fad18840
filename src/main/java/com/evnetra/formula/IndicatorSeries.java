/*
 * One named output of an indicator formula (K, D, J, DIFF, ...): its values, a double[] with one
 * value per K-line point or a single value, and whether the chart draws it.
 */
package com.evnetra.formula;

public class IndicatorSeries {

    private final String name;
    private final Object values;
    private final boolean visible;

    public IndicatorSeries(String name, Object values, boolean visible) {
        this.name = name;
        this.values = values;
        this.visible = visible;
    }

    public String getName() {
        return name;
    }

    public Object getValues() {
        return values;
    }

    public boolean isVisible() {
        return visible;
    }
}
