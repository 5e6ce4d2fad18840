/*
 * Shared abstract parent for the indicator functions, adding no members of its own.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public abstract class BaseFunction extends com.a.a.d.a_2 implements com.a.a.d.c {

}
