/*
 * Binds each line of the list to the item_bus_route rows. Subclasses handle clicks and call
 * skipDetail, which opens the line's runs with the employee type the screen set through
 * setEmployeeType.
 */
package com.evvitro.app.module.bus.adapter;

import com.evvitro.app.R;
import com.evvitro.app.http.model.bus.BusLineBean;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.business.BusinessFieldSwitchUtils;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 班车线路列表（首页、搜索）共用的适配器：绑定 item_bus_route 的线路信息，点详情进入班次列表
 */
public class AbsBusRouteAdapter extends CommonAdapter<BusLineBean> {

    /**
     * -1 表示员工类型还未取到
     */
    protected int employeeType = -1;

    public AbsBusRouteAdapter(int layoutResId, List<BusLineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, BusLineBean item, int position) {
        // The title reads as name(type), with the type code turned into text by
        // BusinessFieldSwitchUtils.
        helper.setText(R.id.tvTitle, item.getBusLineName() + "(" + BusinessFieldSwitchUtils.switchBusLineType(item.getLineType()) + ")");
        helper.setText(R.id.tvState, BusinessFieldSwitchUtils.switchBusLineStatus(item.getLineStatus()));
        // Null distance, drive time or run count shows as 0; the distance is rounded to whole
        // kilometres, so 12.4 shows 12 and 12.5 shows 13.
        helper.setText(R.id.tvDistance, "行驶距离：" + (item.getDistances() == null ? 0 : Math.round(item.getDistances())) + "KM");
        helper.setText(R.id.tvTime, "行驶时间：" + (item.getDriveTime() == null ? 0 : item.getDriveTime()) + "分钟");
        helper.setText(R.id.tvLineTime, "共" + (item.getTotalLineTime() == null ? 0 : item.getTotalLineTime()) + "个班次");
    }

    public void setEmployeeType(int employeeType) {
        this.employeeType = employeeType;
    }

    /**
     * 进入线路的班次列表
     */
    protected void skipDetail(Long busLineId, Integer totalLineTime) {
        // Only the line id and employeeType go on; if setEmployeeType has not been called, -1 is
        // passed.
        ActivitySkipUtils.skipBusSites(busLineId, employeeType);
    }
}
