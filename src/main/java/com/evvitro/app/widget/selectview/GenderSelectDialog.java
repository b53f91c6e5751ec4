/*
 * Shows a two-item options picker, with "男" first and "女" second, as a dialog. The chosen item's
 * text goes to the listener as the first argument, with nulls for the other two. setSelectData
 * presets the wheel from a stored value. Both setSelectData and show need initDialog, which the
 * constructor runs.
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
import com.evvitro.app.R;

import java.util.Arrays;

public class GenderSelectDialog {

    private Context context;
    private OptionsPickerView genderDialog;
    private SelectListener<String> mSelectListener;

    public void setOnSelectListener(SelectListener<String> selectListener) {
        this.mSelectListener = selectListener;
    }

    public GenderSelectDialog(Context context){
        this.context = context;
        initDialog();
    }

    public void initDialog(){
        // Final so the anonymous listener can index it; its order fixes which wheel position maps
        // to which value.
        final String[] cardItem = {"男", "女"};//数据内容

        genderDialog = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                if(mSelectListener != null){
                    mSelectListener.onSelect(cardItem[options1],null,null);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_gender_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSave = (TextView) v.findViewById(R.id.tvSave);//关闭
                        tvSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // position, and then the dialog is hidden.
                                genderDialog.returnData();//刷新成选中的数据
                                genderDialog.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .setLineSpacingMultiplier(2.5f)
                .build();
        genderDialog.setPicker(Arrays.asList(cardItem));
    }

    public void setSelectData(String sex){
        int selectNum=0;
        // Null or empty selects index 0. Any other value except exactly "男" selects index 1, so
        // unknown text also lands on the second item.
        if(!TextUtils.isEmpty(sex)){
            if(!"男".equals(sex)){
                selectNum=1;
            }
        }

        genderDialog.setSelectOptions(selectNum);
    }


    public void show(){
        genderDialog.show();
    }
}
