/*
 * Reuses one static Toast, so a new message replaces the text of the current one. The first
 * caller's context creates it, and later calls only change the text and show it again.
 */
package com.evvitro.app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 消息提醒工具
 */
public class ToastUtil {

	private static Toast toast;

	public static Toast showShort(Context context, CharSequence message) {
		if (toast == null) {
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		} else {
				toast.setText(message);
		}
		toast.show();
		return toast;
	}

}
