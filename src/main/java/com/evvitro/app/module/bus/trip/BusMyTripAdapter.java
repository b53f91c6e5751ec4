/*
 * Binds one row per bus ticket, showing line, type, status, car code, station, scan time and
 * departure time as labelled text. The detail button opens the ticket's QR code screen using the
 * ticket code.
 */
package com.evvitro.app.module.bus.trip;

import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.http.model.bus.BusTicketBean;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.business.BusinessFieldSwitchUtils;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class BusMyTripAdapter extends CommonAdapter<BusTicketBean> {
    public BusMyTripAdapter(int layoutRes) {
        super(layoutRes);
    }

    public BusMyTripAdapter(int layoutRes, List<BusTicketBean> data) {
        super(layoutRes, data);
    }

    @Override
    protected void convert(ViewHolder holder, final BusTicketBean bean, int position) {
        holder.setText(R.id.tvTitle, bean.getBusline() + "(" +
                BusinessFieldSwitchUtils.switchBusLineType(bean.getLineType()) + ")");
        holder.setText(R.id.tvState, BusinessFieldSwitchUtils.switchBusLineStatus(bean.getStatusname()));
        // Each value is appended after its label as returned. A null field shows as the text
        // "null".
        holder.setText(R.id.tvCarCode, "乘车号码：" + bean.getCarcode());
        holder.setText(R.id.tvStation, "乘车地点：" + bean.getStationname());
        holder.setText(R.id.tvScanTime, "刷卡时间：" + bean.getScanTime());
        holder.setText(R.id.tvTime, "发车时间：" + bean.getBuslinetime());
        holder.setOnClickListener(R.id.tvDetail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the ticket code at click time from the bean captured for this row, so a
                // recycled row uses its current ticket.
                ActivitySkipUtils.skipQrCode(bean.getTicketcode());
            }
        });


    }
}
