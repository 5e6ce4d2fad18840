/*
 * Computes the population standard deviation of a series over a trailing window of n points,
 * dividing by the window size rather than by size minus one. Windows grow from the start until n
 * points exist and then slide. If n is zero or less, every output stays zero.
 */
package com.evnetra.htjy.android.zdygs.indicator;

/**
 * 计算公式m = mean(x) d=(x-m)平方
 */
public class StdFunction extends BaseFunction {

	public com.a.a.d.d c() {
		return null;
	}

	public String b() {
		return "std";
	}

	public String a() {
		return "STD(X,N)求X在N个周期内的标准差。";
	}

	@Override
	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);

		if (params == null || params.length != 2) {
			return null;
		}

		double[] x = (double[]) params[0];
		Integer n = (Integer) params[1];
		double[] result = new double[x.length];
		if (n > 0) {
			if (n <= x.length) {
				// The first positions use the prefix x[0..i], so a single point gives a deviation
				// of 0.
				for (int i = 0; i < n; i++) {
					double[] a = new double[i + 1];
					System.arraycopy(x, 0, a, 0, a.length);
					result[i] = standardDeviation(a);
				}
				double[] data = new double[n];
				for (int a = n; a < x.length; a++) {
					System.arraycopy(x, a - n + 1, data, 0, n);
					result[a] = standardDeviation(data);
				}

			} else {
				for (int i = 0; i < x.length; i++) {
					double[] a = new double[i + 1];
					System.arraycopy(x, 0, a, 0, a.length);
					result[i] = standardDeviation(a);
				}
			}
		}
		return result;
	}

	private static double mean(double[] x) {
		double sum = 0;
		for (int i = 0; i < x.length; i++) {
			sum += x[i];
		}
		return sum / x.length;
	}

	/**
	 * Example: {2,4,4,4,5,5,7,9} has mean 5 and squared deviations averaging 4, so the result is
	 * 2.
	 */
	private static double standardDeviation(double[] x) {
		double mean = mean(x);
		double[] d = new double[x.length];
		for (int i = 0; i < x.length; i++) {
			d[i] = Math.pow(x[i] - mean, 2);
		}
		double variance = mean(d);
		return Math.sqrt(variance);
	}

}
