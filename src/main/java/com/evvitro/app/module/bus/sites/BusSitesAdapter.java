/*
 * Binds one row per bus run: title with line type, status, first and last stop, and price. Price
 * and purchase controls show only when employeeType is non-zero. The detail and purchase buttons
 * open further screens only for runs with a positive id.
 */
package com.evvitro.app.module.bus.sites;

import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.http.model.bus.BusLineStationBean;
import com.evvitro.app.http.model.bus.BusLineTimeBean;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.business.BusinessFieldSwitchUtils;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class BusSitesAdapter extends CommonAdapter<BusLineTimeBean> {
    /**
     * Defaults to 0, which hides the price and buy controls. Callers must set it before rows are
     * bound.
     */
    private int employeeType;

    public BusSitesAdapter(int layoutRes) {
        super(layoutRes);
    }

    public BusSitesAdapter(int layoutRes, List<BusLineTimeBean> data) {
        super(layoutRes, data);
    }

    @Override
    protected void convert(ViewHolder holder, final BusLineTimeBean bean, int position) {
        holder.setText(R.id.tvTitle, bean.getBusLineName() + "(" +
                BusinessFieldSwitchUtils.switchBusLineType(bean.getLineType()) + ")");
        holder.setText(R.id.tvState, BusinessFieldSwitchUtils.switchBusLineStatus(bean.getLineTimeStatus()));
        List<BusLineStationBean> lineStation = bean.getLineStation();
        // The first station fills tvDistance. Only when there are at least two does the last one
        // fill tvTime. Both are cleared first, since rows are recycled.
        holder.setText(R.id.tvDistance, "");
        holder.setText(R.id.tvTime, "");
        if (lineStation != null && lineStation.size() > 0) {
            BusLineStationBean busLineStationBean = lineStation.get(0);
            holder.setText(R.id.tvDistance, BusinessFieldSwitchUtils.switchTimeToHourMin(busLineStationBean.getStationTime()) +
                    "\t" + busLineStationBean.getStationName());
            // With three stations, index 0 fills tvDistance and index 2 fills tvTime. With one
            // station, only tvDistance is filled.
            int count = lineStation.size();
            if (lineStation.size() > 1) {
                BusLineStationBean stationBean = lineStation.get(count - 1);
                holder.setText(R.id.tvTime, BusinessFieldSwitchUtils.switchTimeToHourMin(stationBean.getStationTime()) +
                        "\t" + stationBean.getStationName());
            }
        }
        holder.setText(R.id.tvMoney, "¥ " + BusinessFieldSwitchUtils.switchBusMoney(bean.getLineMoney()));
        // INVISIBLE keeps the row layout the same size. Both branches set visibility because a
        // recycled row may carry the other state.
        if (employeeType == 0) {
            holder.setVisibility(R.id.tvMoney, View.INVISIBLE);
            holder.setVisibility(R.id.tvPurchase, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.tvMoney, View.VISIBLE);
            holder.setVisibility(R.id.tvPurchase, View.VISIBLE);
        }
        holder.setOnClickListener(R.id.tvDetail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Long lineTimeId = bean.getLineTimeId();
                // The null check must come first, since the comparison unboxes the Long. A run
                // without an id, or with an id of 0, ignores the tap.
                if (lineTimeId != null && lineTimeId > 0) {
                    // Passes the adapter's employeeType along, so the next screen gets the same
                    // price visibility.
                    ActivitySkipUtils.skipBusSite(lineTimeId, employeeType);
                }
            }
        });
        holder.setOnClickListener(R.id.tvPurchase, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Long lineTimeId = bean.getLineTimeId();
                if (lineTimeId != null && lineTimeId > 0) {
                    ActivitySkipUtils.skipPurchase(lineTimeId, "", 0);
                }
            }
        });


    }

    /**
     * Only affects rows bound after the call. Rows already shown keep their old visibility until
     * rebound.
     */
    public void setEmployeeType(int employeeType) {
        this.employeeType = employeeType;
    }
}
