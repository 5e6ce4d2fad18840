/*
 * Returns the element-wise maximum of two arguments. One argument must be a double array, and the
 * other may be a Number applied at every position.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public class MaxFunction extends BaseFunction {

	public com.a.a.d.d c() {
		return com.a.a.d.d.Math;
	}

	public String b() {
		return "max";
	}

	public String a() {
		return "MAX(A,B)取A，B中较大者。例：MAX(CLOSE-OPEN,0);"
				+ "表示若收盘价大于开盘价返回它们的差值，否则返回0。";
	}

	@Override
	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);
		// max(x,y)
		if (params == null || params.length != 2) {
			return null;
		}

		// A leading Number is swapped into the second slot so the array is read from params[0]. As
		// a result, MAX(0,X) behaves like MAX(X,0).
		if (params[0] instanceof Number) {
			Object t = params[0];
			params[0] = params[1];
			params[1] = t;
		}
		double[] x = (double[]) params[0];
		double[] result = new double[x.length];

		if (params[1] instanceof Number) {
			Number condition = (Number) params[1];

			for (int i = 0; i < result.length; i++) {
				result[i] = Math.max(x[i], condition.doubleValue());
			}
		} else {
			double[] y = (double[]) params[1];
			for (int i = 0; i < y.length; i++) {
				result[i] = Math.max(x[i], y[i]);
			}
		}
		return result;
	}

}
