/*
 * Converts between dp, sp and pixels using the density and font scale cached in static fields.
 * These are read once from the application context when the class loads.
 */
package com.evvitro.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.evvitro.app.application.EvviTroApplication;

/**
 * dp,sp与px转换
 */
public class DpUtils {

	public static float density;
	public static float scaleDensity;

	static {
		init(getContext());
	}

	public static Context getContext() {
		return EvviTroApplication.getInstance().getApplicationContext();
	}

	public static void init(Context context) {
		if (context == null)
			return;
		DisplayMetrics displayMetrics = context.getApplicationContext()
				.getResources().getDisplayMetrics();
		density = displayMetrics.density;
		scaleDensity = displayMetrics.scaledDensity;
	}

	public static int dip2px(float dpValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10 dp gives
		// 27.5 + 0.5, which truncates to 28 px.
		return (int) (dpValue * density + 0.5f);
	}

	public static int px2dip(float pxValue) {
		return (int) (pxValue / density + 0.5f);
	}

	public static int sp2px(float spValue) {
		return (int) (spValue * scaleDensity + 0.5f);
	}
}
