/*
 * Wheels are made on first use, and the later wheels are refilled from the linked lists when an
 * earlier one changes; a wheel that was never made reports position 0.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: up to three wheels of items, either linked
 * (setPicker: the second wheel shows the list under the first's selection, the third the list
 * under both) or independent (setNPicker); returnData() reports the selected positions.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final WheelView[] mWheels = new WheelView[3];
    private List<List<T>> mLinked2;
    private List<List<List<T>>> mLinked3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, ViewGroup decorView, boolean dialog) {
        super(context, layoutRes, customListener, decorView, dialog);
        mListener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mLinked2 = options2;
        mLinked3 = options3;
        wheel(0).setItems(options1);
        wheel(0).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLinked(1);
            }
        });
        if (options2 != null) {
            wheel(1).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillLinked(2);
                }
            });
        }
        fillLinked(1);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        mLinked2 = null;
        mLinked3 = null;
        wheel(0).setItems(options1);
        wheel(1).setItems(options2);
        wheel(2).setItems(options3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    /**
     * Wheels not yet made by setPicker or setNPicker are skipped, so a selection set before them
     * is lost; the library keeps it and applies it in setPicker.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (mWheels[i] != null) {
                mWheels[i].setValue(options[i]);
                fillLinked(i + 1);
            }
        }
    }

    public void returnData() {
        if (mListener != null) {
            mListener.onOptionsSelect(value(0), value(1), value(2), null);
        }
    }

    /**
     * Refills the linked wheels from the given one on, following the wheels before it.
     */
    private void fillLinked(int from) {
        if (from <= 1 && mLinked2 != null && value(0) < mLinked2.size()) {
            wheel(1).setItems(mLinked2.get(value(0)));
        }
        if (from <= 2 && mLinked3 != null && value(0) < mLinked3.size()
                && value(1) < mLinked3.get(value(0)).size()) {
            wheel(2).setItems(mLinked3.get(value(0)).get(value(1)));
        }
    }

    private WheelView wheel(int index) {
        if (mWheels[index] == null) {
            mWheels[index] = addWheel();
        }
        return mWheels[index];
    }

    private int value(int index) {
        return mWheels[index] == null ? 0 : mWheels[index].getValue();
    }
}
