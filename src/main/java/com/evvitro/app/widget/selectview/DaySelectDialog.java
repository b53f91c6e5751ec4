/*
 * Builds a one-wheel options picker, shown as a dialog, over the texts "1" to "60". The
 * constructor fills that list and builds the picker, so the other methods can rely on both
 * existing. Tapping the layout's save view makes the picker report its wheel position, and the
 * select callback maps that position back through the same list to the chosen text. setSelectData
 * maps a text the other way, to a wheel position, and show opens the dialog.
 */
package com.evvitro.app.widget.selectview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.evvitro.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of day counts from 1 to 60. The chosen count goes to the listener as its first value
 * ("28"); the other two are null.
 */
public class DaySelectDialog {

    private static final int MAX_DAYS = 60;

    private Context context;
    private OptionsPickerView dayDialog;
    private TextView tvTitle;
    private SelectListener<String> mSelectListener;
    private List<String> days = new ArrayList<>();

    public void setOnSelectListener(SelectListener<String> selectListener) {
        this.mSelectListener = selectListener;
    }

    public DaySelectDialog(Context context) {
        this.context = context;
        initDialog();
    }

    public void initDialog() {
        // Index i-1 holds the text of i, so wheel position 27 is "28". The select callback and
        // setSelectData both depend on this order.
        for (int i = 1; i <= MAX_DAYS; i++) {
            days.add(String.valueOf(i));
        }
        dayDialog = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (mSelectListener != null) {
                    mSelectListener.onSelect(days.get(options1), null, null);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_day_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // tvTitle is set only once the picker inflates its custom layout; until
                        // then setTitleStr does nothing.
                        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                        v.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker call onOptionsSelect with the
                                // wheel's current position before dismiss closes the dialog.
                                dayDialog.returnData();//刷新成选中的数据
                                dayDialog.dismiss();
                            }
                        });
                    }
                })
                .setDividerType(WheelView.DividerType.WRAP)
                .isDialog(true)
                .setLineSpacingMultiplier(2.5f)
                .setDividerLineSpacingMultiplier(1.2f)
                .build();
        dayDialog.setPicker(days);
    }

    /**
     * Selects the given day count; text that is not a count in range selects 1.
     */
    public void setSelectData(String day) {
        // This is an exact text lookup after trimming. " 7 " finds "7" at index 6, while "0",
        // "61", "abc", "" or null find nothing and give -1, which Math.max turns into position 0,
        // the "1" row.
        int index = days.indexOf(TextUtils.isEmpty(day) ? "" : day.trim());
        dayDialog.setSelectOptions(Math.max(index, 0));
    }

    public void show() {
        dayDialog.show();
    }

    public void setTitleStr(String title) {
        if (null != tvTitle) {
            tvTitle.setText(title);
        }
    }
}
