/*
 * Stand-in for the obfuscated formula library com.a.a: the evaluation context of one formula run.
 * It holds the variables (name to a Number, a double[] or a boolean[]), the registered functions
 * by lower-case name, and the label of the statement being evaluated.
 */
package com.a.a.b;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class c {
    private final Map<String, Object> variables = new HashMap<String, Object>();
    private final Map<String, com.a.a.d.c> functions = new HashMap<String, com.a.a.d.c>();
    private String label;

    public void setVariable(String name, Object value) {
        variables.put(name.toUpperCase(Locale.US), value);
    }

    public Object getVariable(String name) {
        Object value = variables.get(name.toUpperCase(Locale.US));
        if (value == null) {
            throw new IllegalArgumentException("unknown variable " + name);
        }
        return value;
    }

    public void addFunction(com.a.a.d.c function) {
        functions.put(function.b().toLowerCase(Locale.US), function);
    }

    public com.a.a.d.c getFunction(String name) {
        com.a.a.d.c function = functions.get(name.toLowerCase(Locale.US));
        if (function == null) {
            throw new IllegalArgumentException("unknown function " + name);
        }
        return function;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
