/*
 * Feeds HealthyDrugBean rows to a RecyclerView through CommonAdapter, handing the row layout id
 * and the optional starting list to the base class; its convert override writes nothing into the
 * row views.
 */
package com.evvitro.app.module.mine.healthyArchives.adapter;

import com.evvitro.app.http.model.mine.HealthyDrugBean;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class DrugAdmAdapter extends CommonAdapter<HealthyDrugBean> {


    public DrugAdmAdapter(int layoutId) {
        super(layoutId);
    }

    public DrugAdmAdapter(int layoutId, List<HealthyDrugBean> datas) {
        super(layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HealthyDrugBean item, int position) {

    }


}
