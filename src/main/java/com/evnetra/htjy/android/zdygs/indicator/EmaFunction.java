/*
 * Computes an exponential moving average with smoothing weight 2/(n+1), giving one output per
 * input. seedEma sets the first output, and it may blend x[0] with one prior value fetched from
 * the context's DataProvider under the label returned by b(node, context). Every later output
 * applies emaStep to the previous output. The DataRequest taken from the context has its label and
 * rank changed in place before the fetch.
 */
package com.evnetra.htjy.android.zdygs.indicator;

import com.evnetra.data.DataContext;
import com.evnetra.calc.data.DataProvider;
import com.evnetra.calc.data.DataRequest;

/**
 * 计算公式<br>
 * y[2] = (2 * x + (n - 1) * y[1]) / (n + 1)
 */
public class EmaFunction extends com.a.a.d.a_2 implements com.a.a.d.c {

	public String b() {
		return "ema";
	}

	public com.a.a.d.d c() {
		return null;
	}

	public String a() {
		return "EMA(X,N)求X的N日平滑移动平均值。" + "计算方法：EMA(X,N)=[2*X+(N-1)*EMA(X,(N-1))]/(N+1) 其中EMA(X,(N-1))为第(N-1)天的EMA值";
	}

	@Override
	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);

		if (params == null || params.length != 2) {
			return null;
		}

		String key = b(node, context);
		// The cast requires the evaluation context to be a DataContext, and any other context type
		// throws ClassCastException.
		DataContext dataContext = (DataContext) context;
		double[] x = (double[]) params[0];
		int n = (Integer) params[1];
		return computeEma(dataContext, key, x, n);
	}

	private double[] computeEma(DataContext dataContext, String label, double[] x, int n) {
		double[] result = new double[x.length];
		double curValue;
		curValue = seedEma(dataContext, label, x, n);
		result[0] = curValue;
		for (int i = 1; i < result.length; i++) {
			curValue = emaStep(x[i], curValue, n);
			result[i] = curValue;
		}
		return result;
	}

	/**
	 * 根据数据提供者提供的数据， 如果有的话，生成种子指数平均值
	 */
	private double seedEma(DataContext dataContext, String label, double[] x, int n) {
		DataProvider dataProvider = dataContext.getDataProvider();
		double curValue;
		if (dataProvider != null) { // 生成历史数据平均指数
			DataRequest dr = dataContext.getDataRequest(); // 获取当前数据请求
			dr.setLabel(label); // 设置当前指数平均指数标签
			dr.setRank(1); // 获取一个历史数据
			double[] oldEmaResult = dataProvider.extractValues(dr);
			// A fetched result is used as the prior EMA only if it holds exactly one value. Null
			// or any other length falls back to x[0].
			if ((oldEmaResult != null)
					&& (oldEmaResult.length == 1)) {
				// 生成移动平均指数种子数据
				curValue = emaStep(x[0], oldEmaResult[0], n);
				return curValue;
			} else {
				curValue = x[0];
				return curValue;
			}
		} else {
			curValue = x[0];
			return curValue;
		}
	}

	private double emaStep(double newValue, double lastValue, int n) {
		// Example: n=3, lastValue 10 and newValue 16 give (32+20)/4 = 13.
		return (2.0 * newValue + (n - 1) * lastValue) / (n + 1);
	}

}
