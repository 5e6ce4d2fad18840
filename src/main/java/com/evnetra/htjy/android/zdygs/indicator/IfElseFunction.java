/*
 * Selects between two arguments according to a condition. A scalar Boolean condition returns one
 * of the arguments as it is. A boolean array condition picks element by element, after
 * broadcastToArray expands any scalar branch to the condition's length. A wrong argument count
 * throws here, where the sibling functions return null.
 */
package com.evnetra.htjy.android.zdygs.indicator;

public class IfElseFunction extends BaseFunction {

	public com.a.a.d.d c() {
		return null;
	}

	public String b() {
		return "ifelse";
	}

	public String a() {
		return "IFELSE(X,A,B)若X不为0则返回A，否则返回B。例：IFELSE(CLOSE>REF(CLOSE，1),1,0);"
				+ "表示若今日收盘价高于前一日收盘价，则返回1，否则返回0";
	}

	@Override
	public Object c(com.a.a.f.f node, com.a.a.b.c context) {
		Object[] params = a(node, context);

		if (params == null || params.length != 3) {
			throw new IllegalArgumentException("IFELSE 参数个数不合法");
		}

		Object condition = params[0];
		// Only the condition's type decides the path. With a scalar condition, the chosen branch
		// is returned untouched, whether it is a number or an array.
		boolean isArrayBoolean = condition.getClass().isArray();
		if (!isArrayBoolean) {
			return selectBranch(params);
		} else {
			return selectArrayBranch(params);
		}
	}

	private static Object selectBranch(Object[] params) {
		boolean condition = (Boolean) params[0];
		Object result;
		if (condition) {
			result = params[1];
		} else {
			result = params[2];
		}
		return result;
	}

	private static Object selectArrayBranch(Object[] params) {
		double[] x1s;
		double[] x2s;
		boolean[] conditions = (boolean[]) params[0];
		Object x1 = params[1];
		Object x2 = params[2];
		x1s = broadcastToArray(conditions.length, x1);
		x2s = broadcastToArray(conditions.length, x2);
		double[] resultArray = new double[conditions.length];
		for (int i = 0; i < conditions.length; i++) {
			boolean condition = conditions[i];
			if (condition) {
				resultArray[i] = x1s[i];
			} else {
				resultArray[i] = x2s[i];
			}
		}
		return resultArray;
	}

	private static double[] broadcastToArray(int n, Object x) {
		double[] result;
		boolean isArray = x.getClass().isArray();
		if (!isArray) {
			result = new double[n];
			// The scalar is converted once and copied into every slot, so n=3 yields three equal
			// values.
			double d = com.common.math.convert.NumberConverter.toDouble((Number) x);
			for (int i = 0; i < n; i++) {
				result[i] = d;
			}
		} else {
			// An array branch is used as it is, so it must be at least as long as the condition
			// array.
			result = (double[]) x;
		}
		return result;
	}
}
