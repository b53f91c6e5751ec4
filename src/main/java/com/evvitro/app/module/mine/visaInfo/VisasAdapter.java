/*
 * Binds one VisaBean to an item_visa row: a name line, an optional nationality tag and a validity
 * line.
 */
package com.evvitro.app.module.mine.visaInfo;

import android.text.TextUtils;
import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.http.model.mine.VisaBean;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class VisasAdapter extends CommonAdapter<VisaBean> {


    public VisasAdapter(int layoutResId) {
        super(layoutResId);
    }

    public VisasAdapter(int layoutResId, List<VisaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, VisaBean item,int position) {
        // Joins the two name parts with a slash; for example, "FIRST" and "NAME" give
        // "FIRST/NAME".
        helper.setText(R.id.tvTitle,item.getEntEnFirstName()+"/"+item.getEntEnName());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the tag while keeping
        // its space, and the tag's text is still set below.
        if (TextUtils.isEmpty(item.getNational())) {
            helper.setVisibility(R.id.tvTag, View.INVISIBLE);
        } else {
            helper.setVisibility(R.id.tvTag, View.VISIBLE);
        }
        helper.setText(R.id.tvTag,item.getNational());
        helper.setText(R.id.tvContent,"有效期至 "+item.getValidDate());
    }
}
