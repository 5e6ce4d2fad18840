/*
 * Stand-in for the obfuscated formula library com.a.a: the function category. The function picker
 * lists three categories in this order: time functions, operators, math.
 */
package com.a.a.d;

public enum d {
    Time, Operator, Math
}
