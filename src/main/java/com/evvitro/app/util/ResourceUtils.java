/*
 * Caches the application Resources and the screen metrics in static fields, which the static
 * initializer fills once from the application context. Helpers then read those fields to give
 * colors, drawables, dimensions, dialog width, status and navigation bar heights, and inflated
 * layouts.
 */
package com.evvitro.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitro.app.application.EvviTroApplication;

/**
 * 资源工具类
 */
public class ResourceUtils {

	/**
	 * Fraction of the shorter screen side used as dialog width.
	 */
	private static double RATIO = 0.85;
	
	public static float density;
	public static float scaleDensity;
	public static float xdpi;
	public static float ydpi;
	public static int densityDpi;

	/**
	 * 屏幕宽度
	 */
	public static int screenWidth;
	
	/**
	 * 屏幕高度
	 */
	public static int screenHeight;

	/**
	 * 屏幕最小值
	 */
	public static int screenMin;

	/**
	 * 状态栏高度
	 */
	public static int statusbarheight;

	/**
	 * 对话框、弹出框的宽度
	 */
	public static int dialogWidth;

	public static Resources resources;

	static {

		init(getContext());

	}

	public static Context getContext() {
		return EvviTroApplication.getInstance().getApplicationContext();
	}

	public static void init(Context context) {
		// With a null context the method returns early, so resources stays null and every metric
		// stays 0.
		if (context == null)
			return;
		resources = context.getResources();
		DisplayMetrics displayMetrics = context.getApplicationContext()
				.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// Keeps the shorter side: on a 1080 x 2340 screen this is 1080.
		screenMin = screenWidth <= screenHeight ? screenWidth : screenHeight;
		density = displayMetrics.density;
		scaleDensity = displayMetrics.scaledDensity;
		xdpi = displayMetrics.xdpi;
		ydpi = displayMetrics.ydpi;
		densityDpi = displayMetrics.densityDpi;
	}

	public static int getColor(int id) {
		return ContextCompat.getColor(getContext(), id);
	}

	@SuppressWarnings("deprecation")
	public static Drawable getDrawable(int id) {
		return ContextCompat.getDrawable(getContext(), id);
	}

	public static int getDimensionPixelSize(int id) {
		return resources.getDimensionPixelSize(id);
	}

	public static int getDialogWidth() {
		// Recomputed on every call from the cached screenMin, for example (int)(1080 * 0.85) = 918
		// px.
		dialogWidth = (int) (screenMin * RATIO);
		return dialogWidth;
	}

	/**
	 * 获取状态栏高度
	 * 
	 * @return
	 */
	public static int getStatusBarHeight() {
		/**
		 * 获取状态栏高度——方法1：反射读取系统资源
		 */
		if (statusbarheight == 0) {
			// Reads the status_bar_height id from the platform's internal R$dimen class through
			// reflection. Any failure is caught and leaves the height at 0, so the estimate below
			// applies.
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				int x = (Integer) c.getField("status_bar_height").get(obj);
				statusbarheight = resources.getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/**
		 * 获取状态栏高度——方法2：按25dp估算
		 */
		if (statusbarheight == 0) {
			// Falls back to 25 dp, rounded: at density 3.0 this gives 75 px. The result is stored,
			// so later calls return the cached value.
			statusbarheight = (int) (density * 25 + 0.5f);
		}

		return statusbarheight;
	}
	
	/**
	 * 获取虚拟按键的高度
	 * 
	 * @return
	 */
	public static int getNavBarHeight() {
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		// getIdentifier returns 0 when no such dimen exists, and this method then reports a height
		// of 0.
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	public static View getView(Context context, ViewGroup viewGroup, int layout) {
		// attachToRoot is false, so viewGroup only supplies layout params and the caller must add
		// the view itself.
		return LayoutInflater.from(context).inflate(layout, viewGroup, false);
	}

	/**
	 * 加载布局并添加到viewGroup中
	 * 
	 * @param context
	 * @param viewGroup
	 * @param layout
	 * @return
	 */
	public static View getViewByView(Context context, ViewGroup viewGroup, int layout) {
		// When viewGroup is non-null, View.inflate attaches the layout to it and returns
		// viewGroup, not the inflated layout's root.
		return View.inflate(context, layout, viewGroup);
	}

}
