/*
 * Picks a three-digit number with three independent 0–9 wheels. On save, it hands the hundreds,
 * tens and units digits to the listener as separate strings. SelectDataFormatUtils.numFormat can
 * join them into one int. setSelectData splits a stored number string back into wheel positions.
 * The title label is only reachable after the custom layout callback has run during build.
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

import java.util.Arrays;

public class NumSelectDialog {

    private Context context;
    private OptionsPickerView numDialog;
    private TextView tvTitle;
    private SelectListener<String> mSelectListener;

    public void setOnSelectListener(SelectListener<String> selectListener) {
        this.mSelectListener = selectListener;
    }

    public NumSelectDialog(Context context){
        this.context = context;
        initDialog();
    }

    public void initDialog(){
        // Each digit's index in this array equals its value, so wheel positions and digits are the
        // same number.
        final String[] cardItem = {"0", "1", "2","3","4","5","6","7","8","9"};//数据内容

        numDialog = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                if(mSelectListener != null){
                    // options1, option2 and options3 are the positions of the three wheels; they
                    // are independent, since setNPicker does not link them.
                    String hundreds = cardItem[options1].trim();
                    String tens = cardItem[option2].trim();
                    String units = cardItem[options3].trim();
                    mSelectListener.onSelect(hundreds,tens,units);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_num_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Kept so setTitleStr can change the title later; it stays null until this
                        // layout callback runs.
                        tvTitle = (TextView)v.findViewById(R.id.tvTitle);
                        final TextView tvSave = (TextView) v.findViewById(R.id.tvSave);//关闭
                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                numDialog.returnData();//刷新成选中的数据
                                numDialog.dismiss();
                            }
                        });
                    }
                })
                .setDividerType(WheelView.DividerType.WRAP)
                .isDialog(true)
                .setLineSpacingMultiplier(2.5f)
                .setDividerLineSpacingMultiplier(1.2f)
                .build();
        // setNPicker gives three separate wheels over the same list, instead of the cascading
        // lists setPicker uses.
        numDialog.setNPicker(Arrays.asList(cardItem), Arrays.asList(cardItem), Arrays.asList(cardItem));
    }

    public void setSelectData(String num){
        int mHundreds = 0;
        int mTens = 0;
        int mUnits = 0;
        // Shorter strings are read as right-aligned digits: "305" gives 3, 0, 5; "42" gives 0, 4,
        // 2; "7" gives 0, 0, 7. Null, empty or longer than three leaves all wheels at 0.
        if(!TextUtils.isEmpty(num)){
            int len = num.length();
            if(len <= 3){
                if(len > 2){
                    String hundreds = num.substring(0,1);
                    String tens = num.substring(1,2);
                    String units = num.substring(2,3);
                    // Integer.parseInt throws NumberFormatException for any character that is not
                    // a digit, including a minus sign.
                    mHundreds = Integer.parseInt(hundreds);
                    mTens = Integer.parseInt(tens);
                    mUnits = Integer.parseInt(units);
                }else if(len > 1){
                    String tens = num.substring(0,1);
                    String units = num.substring(1,2);

                    mTens = Integer.parseInt(tens);
                    mUnits = Integer.parseInt(units);
                }else if(len > 0){
                    mUnits = Integer.parseInt(num);
                }

            }
        }
        numDialog.setSelectOptions(mHundreds,mTens,mUnits);
    }


    public void show(){
        numDialog.show();
    }

    public void setTitleStr(String title){
        // Does nothing if called before tvTitle was found in the layout.
        if(null != tvTitle){
            tvTitle.setText(title);
        }
    }
}
