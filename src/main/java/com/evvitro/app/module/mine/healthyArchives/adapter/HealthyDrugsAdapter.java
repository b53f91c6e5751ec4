/*
 * Binds medication-record rows via CommonAdapter: each HealthyDrugBean fills a title, a cure tag
 * and one composed dosage line in the row layout.
 */
package com.evvitro.app.module.mine.healthyArchives.adapter;

import com.evvitro.app.R;
import com.evvitro.app.http.model.mine.HealthyDrugBean;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 健康档案 --- 用药档案
 */
public class HealthyDrugsAdapter extends CommonAdapter<HealthyDrugBean> {


    public HealthyDrugsAdapter(int layoutId) {
        super(layoutId);
    }

    public HealthyDrugsAdapter(int layoutId, List<HealthyDrugBean> datas) {
        super(layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HealthyDrugBean item, int position) {
        holder.setText(R.id.tvTitle, item.getTitle());

        holder.setText(R.id.tvTag, item.getCure());

        // Builds the dosage text by plain string concatenation, so with day 1, number 3 and
        // quantity 2 the row reads 1日3次 每次2片; a getter that returns a null object shows up as the
        // text null in that spot.
        String content = item.getDay() + "日" + item.getNumber() + "次 每次" + item.getQuantity() + "片";
        holder.setText(R.id.tvContent, content);
    }
}
