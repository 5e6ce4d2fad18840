/*
 * Stand-in for the obfuscated formula library com.a.a: the base class of the indicator functions.
 * a(node, context) evaluates the call's arguments; b(node, context) gives the label of the statement
 * being evaluated, which the functions use as the key of their history.
 */
package com.a.a.d;

import java.util.List;

public abstract class a_2 {
    protected Object[] a(com.a.a.f.f node, com.a.a.b.c context) {
        List<com.a.a.f.f> args = node.getArguments();
        Object[] values = new Object[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = args.get(i).evaluate(context);
        }
        return values;
    }

    protected String b(com.a.a.f.f node, com.a.a.b.c context) {
        return context.getLabel();
    }
}
