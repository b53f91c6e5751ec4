/*
 * Binds health-archive entries into list rows via CommonAdapter: for each HealthyArchiveBean,
 * convert writes its name into tvTitle and its relation into tvContent of the row layout given at
 * construction.
 */
package com.evvitro.app.module.mine.healthyArchives.adapter;

import com.evvitro.app.R;
import com.evvitro.app.http.model.mine.HealthyArchiveBean;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 健康档案
 */
public class HealthyArchivesAdapter extends CommonAdapter<HealthyArchiveBean> {


    /**
     * The layout passed here must contain the tvTitle and tvContent views that convert writes to.
     */
    public HealthyArchivesAdapter(int layoutId) {
        super(layoutId);
    }

    public HealthyArchivesAdapter(int layoutId, List<HealthyArchiveBean> datas) {
        super(layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HealthyArchiveBean item, int position) {
        holder.setText(R.id.tvTitle, item.getName());

        holder.setText(R.id.tvContent, item.getRelation());
    }
}
