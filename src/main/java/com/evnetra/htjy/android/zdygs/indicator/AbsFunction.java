/*
 * Computes the absolute value of each element of a single numeric series and returns a new array
 * of the same length.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public class AbsFunction extends BaseFunction {

	public com.a.a.d.d c() {
		return com.a.a.d.d.Math;
	}

	public String b() {
		return "abs";
	}

	public String a() {
		return "ABS(X)返回X的绝对值。例：ABS(-10)返回10，ABS(CLOISE-10) 返回收盘价和10的价差。";
	}

	@Override
	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);
		// abs(x)

		if (params == null || params.length != 1) {
			// Any argument count other than one yields null instead of a result array.
			return null;
		}

		double[] x = (double[]) params[0];
		double[] result = new double[x.length];
		for (int i = 0; i < x.length; i++) {
			result[i] = Math.abs(x[i]);
		}
		return result;
	}

}
