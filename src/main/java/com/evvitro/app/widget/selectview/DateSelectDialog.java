/*
 * Wraps a date picker dialog that is built once in the constructor. setSelectDate presets it from
 * a "yyyy-MM-dd" string, and the save button reports the chosen date to the listener as one
 * formatted string. The date is formatted by TimeUtils.getFrequentlyRule1, and the listener's
 * second and third arguments are always null.
 */
package com.evvitro.app.widget.selectview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evvitro.app.R;
import com.evvitro.app.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class DateSelectDialog {

    private Context context;
    private TimePickerView dateDialog;
    private SelectListener<String> mSelectListener;

    public void setOnSelectListener(SelectListener<String> selectListener) {
        this.mSelectListener = selectListener;
    }

    public DateSelectDialog(Context context){
        this.context = context;
        initDialog();
    }

    public void initDialog(){
        dateDialog = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if(mSelectListener != null){
                    long selectTime = date.getTime();
                    String selectDate = TimeUtils.getFrequentlyRule1(selectTime);
                    mSelectListener.onSelect(selectDate,null,null);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_date_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSave = (TextView) v.findViewById(R.id.tvSave);//关闭
                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onTimeSelect with the wheels' current date,
                                // then the dialog is closed.
                                dateDialog.returnData();//刷新成选中的数据
                                dateDialog.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setLineSpacingMultiplier(2.5f)
                .setLabel("","","","","","")
                .build();
    }

    public void setSelectDate(String select){//设置选中日期
        Calendar calendar = Calendar.getInstance();
        // A null or empty string leaves the calendar at the current time, so the picker opens on
        // today.
        if(!TextUtils.isEmpty(select)){
            long selectTime = TimeUtils.getTime(select,"yyyy-MM-dd");
            calendar.setTimeInMillis(selectTime);
        }
        dateDialog.setDate(calendar);//设置选中项
    }


    public void show(){
        dateDialog.show();
    }
}
