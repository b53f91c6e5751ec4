/*
 * Binds each station row to the station's time, formatted to hours and minutes by a shared helper,
 * and to its name. It adds no click handling of its own; BusSiteActivity attaches the item
 * listener that moves the map.
 */
package com.evvitro.app.module.bus.site;

import com.evvitro.app.R;
import com.evvitro.app.http.model.bus.BusLineStationBean;
import com.evvitro.app.util.business.BusinessFieldSwitchUtils;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * function:站点详情适配器
 */

public class BusSiteAdapter extends CommonAdapter<BusLineStationBean> {

    public BusSiteAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BusSiteAdapter(int layoutResId, List<BusLineStationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, BusLineStationBean bean, int position) {
        helper.setText(R.id.tvTime, BusinessFieldSwitchUtils.switchTimeToHourMin(bean.getStationTime()));
        helper.setText(R.id.tvTitle,bean.getStationName());
    }
}
