/*
 * Stand-in for the obfuscated formula library com.a.a (no source or jar is served): the function
 * interface that the zdygs indicator functions implement, written from their calls.
 * b() is the name used in formulas, a() the help text, c() the category, c(node, context) evaluates a call.
 */
package com.a.a.d;

public interface c {
    String b();

    String a();

    d c();

    Object c(com.a.a.f.f node, com.a.a.b.c context);
}
