/*
 * Offers a fixed list of family relations in an options picker attached to the Activity's content
 * view. The chosen text is written straight into a TextView given through setTvRelative, not sent
 * to a listener. setSelectData presets the wheel from a stored value. The context must be an
 * Activity for the cast in initDialog.
 */
package com.evvitro.app.widget.selectview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evvitro.app.R;

import java.util.Arrays;

public class RelativeSelectDialog {

    private Context context;
    private OptionsPickerView relativeDialog;
    private TextView tvRelative;
    private String[] cardItem;

    public RelativeSelectDialog(Context context){
        this.context = context;
        initDialog();
    }

    public void initDialog(){
        // Stored in a field because setSelectData compares against it after construction.
        cardItem = new String[]{"本人", "配偶","爸爸","妈妈","爷爷","奶奶","子女"};//数据内容

        relativeDialog = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                // Without a TextView set, a selection is silently ignored.
                if(tvRelative != null){
                    tvRelative.setText(cardItem[options1]);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_relative_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvConfirm = (TextView) v.findViewById(R.id.tvConfirm);//关闭
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current wheel position to
                                // onOptionsSelect, which fills tvRelative, and then the dialog is
                                // hidden.
                                relativeDialog.returnData();//刷新成选中的数据
                                relativeDialog.dismiss();
                            }
                        });
                    }
                })
                .setDecorView((ViewGroup) ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2.5f)
                .build();
        relativeDialog.setPicker(Arrays.asList(cardItem));
    }

    public void setSelectData(String relative){
        int selectNum = 0;
        if(!TextUtils.isEmpty(relative)){
            // Only null, empty or one-character values are handled; anything longer leaves the
            // first item selected.
            int len = relative.length();
            if(len <= 1){
                if(len > 0){
                    // A single digit is read as the item index, e.g. "2" selects the third item; a
                    // single non-digit character throws NumberFormatException.
                    selectNum = Integer.parseInt(relative);
                }
                for(int i = 0; i < cardItem.length; i++){
                    if(cardItem[i].equals(relative)){
                        selectNum = i;
                    }
                }
            }
        }
        relativeDialog.setSelectOptions(selectNum);
    }


    public void show(){
        relativeDialog.show();
    }

    public void setTvRelative(TextView tvRelative){
        this.tvRelative = tvRelative;
    }
}
