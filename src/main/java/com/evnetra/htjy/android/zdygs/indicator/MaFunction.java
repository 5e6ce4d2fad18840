/*
 * Computes a simple moving average over a trailing window of nx values. Positions before the first
 * full window stay zero. If the series is shorter than nx, the whole result stays zero.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public class MaFunction extends BaseFunction {

	public String b() {
		return "ma";
	}

	public com.a.a.d.d c() {
		return null;
	}

	public String a() {
		return "MA(X,N)求X在N个周期内的简单移动平均。计算方法：MA=(A1+A2+A3+A4+A5)/5 求A在5个周期内的简单移动平均";
	}

	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);

		if (params == null || params.length != 2) {
			return null;
		}

		double[] x = (double[]) params[0];
		int nx = (Integer) params[1];

		return computeMa(x, nx);
	}

	public double[] computeMa(double[] x, int nx) {
		double[] matResult = new double[x.length];

		if (x.length < nx) {
			return matResult;
		}

		for (int i = nx - 1; i < matResult.length; i++) {
			matResult[i] = windowAverage(i, nx, x);
		}

		return matResult;
	}

	private double windowAverage(int x, Integer nx, double[] x1) {
		double sum = 0.0;
		// Sums x1[x] back through x1[x-nx+1]. For example, nx=3 and x=4 add indices 4, 3 and 2 and
		// then divide by 3.
		for (int i = x; i > x - nx; i--) {
			sum += x1[i];
		}

		return sum / nx;
	}

}
