/*
 * Renders one bus ticket order per list row and wires its action button from the order's pay
 * status. The line name with its type, the status text, the first and last station with their
 * times, and the price come from BusinessFieldSwitchUtils formatters. Status 1 shows a selected
 * "查看二维码" button that opens the ticket QR code. Status 2 or 3 shows an unselected "重新支付" button
 * that reopens the purchase screen for the same order. Any other status hides the button.
 */
package com.evvitro.app.module.bus.order;

import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.http.model.bus.BusLineStationBean;
import com.evvitro.app.http.model.bus.BusPayInfoBean;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.business.BusinessFieldSwitchUtils;
import com.evvitro.app.widget.recyclerview.adapter.CommonAdapter;
import com.evvitro.app.widget.recyclerview.base.ViewHolder;

import java.util.List;

public class BusMyOrderAdapter extends CommonAdapter<BusPayInfoBean> {
    public BusMyOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BusMyOrderAdapter(int layoutResId, List<BusPayInfoBean> data) {
        super(layoutResId, data);
    }


    /**
     * Runs for every bind, including recycled rows, so each view is set on every path; that is why
     * the button's visibility is set in the default case too.
     */
    @Override
    protected void convert(ViewHolder holder, BusPayInfoBean item, int position) {
        holder.setText(R.id.tvTitle, item.getLineName()+"("+ BusinessFieldSwitchUtils.switchBusLineType(item.getLineType())+")");
        int payState = item.getPayStatus();
        holder.setText(R.id.tvState, BusinessFieldSwitchUtils.switchPayStatus(payState));
        List<BusLineStationBean> stations=item.getLineStation();
        // A route with one station fills only the start field. The first entry is the start and
        // the last entry is the end. Both are cleared first, since rows are recycled.
        holder.setText(R.id.tvDistance, "");
        holder.setText(R.id.tvTime, "");
        if (stations!=null&&stations.size()>0){
            BusLineStationBean startB=stations.get(0);
            holder.setText(R.id.tvDistance, BusinessFieldSwitchUtils.switchTimeToHourMin(startB.getStationTime())+"\t"+startB.getStationName());
            int size=stations.size();
            if (stations.size()>1){
                BusLineStationBean endB=stations.get(size-1);
                holder.setText(R.id.tvTime, BusinessFieldSwitchUtils.switchTimeToHourMin(endB.getStationTime())+"\t"+endB.getStationName());
            }
        }
        holder.setText(R.id.tvMoney, "¥ "+BusinessFieldSwitchUtils.switchBusMoney(item.getLineMoney()));

        // The selected state is set on both visible paths because a recycled row can carry the
        // other state over from its last order.
        switch (payState){
            case 2:
            case 3:
                holder.setVisibility(R.id.tvDetail, View.VISIBLE)
                        .setSelected(R.id.tvDetail, false)
                        .setText(R.id.tvDetail, "重新支付");
                break;
            case 1:
                holder.setVisibility(R.id.tvDetail, View.VISIBLE)
                        .setSelected(R.id.tvDetail, true)
                        .setText(R.id.tvDetail, "查看二维码");
                break;
            default:
                holder.setVisibility(R.id.tvDetail, View.GONE);
                break;
        }

        // A new listener is set on each bind and captures this bind's payState and item, so a
        // recycled row never acts on its previous order. Clicks in the default case do nothing,
        // and the view is GONE then anyway.
        holder.setOnClickListener(R.id.tvDetail, view -> {
            switch (payState){
                case 2:
                case 3:
                    // Passes the order's line time id and order number, so the purchase screen
                    // pays the existing order instead of creating a new one.
                    ActivitySkipUtils.skipPurchase(item.getBusLineTimeId(), item.getOrderNo(), 1);
                    break;
                case 1:
                    ActivitySkipUtils.skipQrCode(item.getTicketCode());
                    break;
                default:
                    break;
            }
        });
    }
}
