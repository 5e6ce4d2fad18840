/*
 * Computes a weighted moving average in which each step keeps (n-m)/n of the previous output and
 * adds m/n of the new input. seedSma sets the first output and may combine x[0] with one prior
 * value read through the context's DataProvider. Every later output chains from the one before it.
 */
package com.evnetra.htjy.android.zdygs.indicator;

import com.evnetra.data.DataContext;
import com.evnetra.calc.data.DataProvider;
import com.evnetra.calc.data.DataRequest;

/**
 * Y=(X*M+Y'*(N-M))/N
 * 计算第一个值时根据情况使用历史数据或第一个值作为种子值。
 *
 */
public class SmaFunction extends com.a.a.d.a_2 implements com.a.a.d.c {
	@Override
	public String b() {
		return "sma";
	}

	public com.a.a.d.d c() {
		return null;
	}

	public String a() {
		return "SMA(X,N,M)求X的N个周期内的移动平均。M为权重。" + "计算方法：SMA(N)=SMA(N-1)*(N-M)/N+X(N)*M/N";
	}

	@Override
	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);
		if ((params == null) || (params.length != 3)) {
			return null;
		}
		String label = b(node, context);
		// The cast requires the evaluation context to be a DataContext, and any other context type
		// throws ClassCastException.
		DataContext dataContext = (DataContext) context;
		double[] x = (double[]) params[0];
		int n = (Integer) params[1];
		int m = (Integer) params[2];
		return computeSma(dataContext, x, label, n, m);
	}

	private double[] computeSma(DataContext dataContext, double[] x, String label, int n, int m) {
		double[] result = new double[x.length];
		double espm = seedSma(dataContext, x, label, n, m);
		result[0] = espm;
		for (int i = 1; i < result.length; i++) {
			espm = smaStep(x[i], espm, n, m);
			result[i] = espm;
		}
		return result;
	}

	private double smaStep(double xi, double ep, int n, int m) {
		// Both terms are evaluated in double from left to right, so nothing is truncated as
		// integer arithmetic. For example, n=3, m=1, ep=9 and xi=12 give 6+4=10.
		return (n - m) * ep / n + xi * m / n;
	}

	private double seedSma(DataContext dataContext, double[] x, String label, int n, int m) {
		DataProvider dataProvider = dataContext.getDataProvider();
		double curValue;
		if (dataProvider != null) {
			DataRequest dr = dataContext.getDataRequest();
			dr.setLabel(label); // 设置标签
			// The request object belongs to the context and is changed in place, so its label and
			// rank stay set after this call.
			dr.setRank(1); // 获取一个历史数据
			double[] oldEmaResult = dataProvider.extractValues(dr);
			if ((oldEmaResult != null) && (oldEmaResult.length == 1)) {
				curValue = smaStep(x[0], oldEmaResult[0], n, m);
				return curValue;
			}
		}
		// This is reached when there is no provider or when the fetch did not return exactly one
		// value.
		curValue = x[0];
		return curValue;
	}

}
