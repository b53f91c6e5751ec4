/*
 * Shows year, month and day wheels with the label added to each number, and cuts the day wheel to
 * the month's length; unlike the library, it never offers hour, minute or second wheels.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: year (1900-2100), month and day wheels, each
 * number followed by its label, starting at today; returnData() reports the selected date.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener mListener;
    private final WheelView mYear;
    private final WheelView mMonth;
    private final WheelView mDay;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes,
                          CustomListener customListener, boolean dialog, String[] labels) {
        super(context, layoutRes, customListener, null, dialog);
        mListener = listener;
        mYear = numberWheel(1900, 2100, labels[0]);
        mMonth = numberWheel(1, 12, labels[1]);
        mDay = numberWheel(1, 31, labels[2]);
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        mYear.setOnValueChangedListener(fitDays);
        mMonth.setOnValueChangedListener(fitDays);
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        mYear.setValue(date.get(Calendar.YEAR));
        mMonth.setValue(date.get(Calendar.MONTH) + 1);
        fitDays();
        mDay.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    public void returnData() {
        if (mListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // The calendar is cleared first, so the date is midnight of the picked day.
            calendar.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
            mListener.onTimeSelect(calendar.getTime(), null);
        }
    }

    private WheelView numberWheel(int min, int max, final String label) {
        WheelView wheel = addWheel();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + label;
            }
        });
        return wheel;
    }

    /**
     * Limits the day wheel to the days of the selected month.
     */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDay.setWrapSelectorWheel(false);
    }
}
