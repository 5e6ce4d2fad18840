/*
 * Holds one process-wide width and height pair; resetSize sets both back to zero, their starting
 * value.
 */
package com.evnetra.htjy.android.util;

public class ActivityTransition {
	public static int width = 0;

	public static int height = 0;

	public static void setSize(int newWidth, int newHeight) {
		width = newWidth;
		height = newHeight;
	}

	public static void resetSize() {
		width = 0;
		height = 0;
	}
}
