/*
 * One result of an indicator formula: the statement's label and its value (a double[] series, a
 * boolean[] or a scalar). visible marks an output line ("LABEL:expr") as against a variable
 * ("LABEL:=expr"), which the charts do not draw.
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
