/*
 * Binds shuttle-bus line rows on top of AbsBusRouteAdapter, adding the station button and the
 * click rules for details and stations. Both clicks need the inherited employeeType. While it is
 * still -1, they call EmployeeTypeListener.retryEmployeeType, which BusFragment wires to its
 * employee-type request, instead of navigating.
 */
package com.evvitro.app.module.bus.home;

import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.http.model.bus.BusLineBean;
import com.evvitro.app.module.bus.adapter.AbsBusRouteAdapter;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 班车线路适配器
 */

public class BusHomeAdapter extends AbsBusRouteAdapter {

    private EmployeeTypeListener mEmployeeTypeListener;

    public interface EmployeeTypeListener {
        void retryEmployeeType();
    }

    public BusHomeAdapter(int layoutResId, List<BusLineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder helper, BusLineBean item, int position) {
        super.convert(helper, item, position);
        // The station button appears only for rows with a positive lineTimeId, the same check its
        // click handler repeats.
        if (item.getLineTimeId() != null && item.getLineTimeId() > 0) {
            helper.setVisibility(R.id.tvSite, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tvSite, View.GONE);
        }

        helper.setOnClickListener(R.id.tvDetail, v -> {
            Long busLineId = item.getBusLineId();
            // Rows without a positive busLineId ignore the details click.
            if (busLineId != null && busLineId > 0) {
                if (employeeType == -1) {
                    if (mEmployeeTypeListener != null) {
                        mEmployeeTypeListener.retryEmployeeType();
                    }
                } else {
                    skipDetail(busLineId, item.getTotalLineTime());
                }
            }
        });
        helper.setOnClickListener(R.id.tvSite, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Long lineTimeId = item.getLineTimeId();
                if (lineTimeId != null && lineTimeId > 0) {
                    if (employeeType == -1) {
                        if (mEmployeeTypeListener != null) {
                            mEmployeeTypeListener.retryEmployeeType();
                        }
                    } else {
                        //跳转站点
                        ActivitySkipUtils.skipBusSite(lineTimeId, employeeType);
                    }
                }
            }
        });

    }


    /**
     * Without a listener, clicks made while the type is unknown do nothing.
     */
    public void setEmployeeTypeListener(EmployeeTypeListener employeeTypeListener) {
        this.mEmployeeTypeListener = employeeTypeListener;
    }
}
