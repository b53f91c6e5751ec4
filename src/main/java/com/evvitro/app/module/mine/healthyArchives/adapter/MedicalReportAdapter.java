/*
 * Binds physical-exam report rows via CommonAdapter: each HealthyCheckBean shows the date part of
 * its create time as the title and its hospital as the content.
 */
package com.evvitro.app.module.mine.healthyArchives.adapter;

import android.text.TextUtils;

import com.evvitro.app.R;
import com.evvitro.app.http.model.mine.HealthyCheckBean;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 健康档案 --- 体检报告
 */
public class MedicalReportAdapter extends CommonAdapter<HealthyCheckBean> {


    public MedicalReportAdapter(int layoutId) {
        super(layoutId);
    }

    public MedicalReportAdapter(int layoutId, List<HealthyCheckBean> datas) {
        super(layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HealthyCheckBean item, int position) {
        String createtime = item.getCreateTime();
        // When the create time is null or empty, tvTitle is emptied. The hospital text is still
        // set either way.
        if(!TextUtils.isEmpty(createtime)){
            // Splitting on a single space keeps only the text before the first space, so a value
            // shaped as date then time shows just the date part; a value with no space comes back
            // whole as date[0].
            String[] date = createtime.split(" ");
            holder.setText(R.id.tvTitle, date[0]);
        } else {
            holder.setText(R.id.tvTitle, "");
        }
        holder.setText(R.id.tvContent, item.getHospital());
    }
}
