package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Stand-in for Android-PickerView's TimePickerBuilder: collects the app's layout, the labels
 * after the numbers (year, month, day, hour, minute, second; only the date is picked) and
 * whether to show as a dialog, then builds the TimePickerView. The line spacing is taken but has
 * no effect on the NumberPicker wheels.
 */
public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private int mLayoutRes;
    private CustomListener mCustomListener;
    private boolean mDialog;
    private String[] mLabels = {"年", "月", "日", "时", "分", "秒"};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        mLayoutRes = layoutRes;
        mCustomListener = customListener;
        return this;
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        mDialog = dialog;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours,
                                      String minutes, String seconds) {
        mLabels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mLayoutRes, mCustomListener, mDialog, mLabels);
    }
}
