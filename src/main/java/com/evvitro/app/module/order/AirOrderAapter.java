/*
 * Turns a list of air orders into RecyclerView rows and makes each row open that order's detail
 * page. The owner hands the list in through setData and must then notify the adapter. Binding
 * fills the row's text fields from the order and sets a click handler. The handler builds a detail
 * URL from the current user token plus the order's psid and air order id, and routes to the web
 * view screen through ARouter with that URL in a bundle.
 */
package com.evvitro.app.module.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.model.AirOrder;
import com.evvitro.app.storage.UserManager;

import java.util.List;

public class AirOrderAapter extends RecyclerView.Adapter<AirOrderAapter.BeautyViewHolder> {

    /**
     * Set only through setData and held as the caller's own list, so changes to it reach the
     * screen only after a notify call.
     */
    private List<AirOrder> data;
    private Context mContext;

    public AirOrderAapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_air_order, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder viewHolder, int position) {
        final AirOrder airOrder = data.get(position);
        viewHolder.tvAirRoute.setText(airOrder.getOrgName() + " -" + airOrder.getDstName());
        viewHolder.tvAirCode.setText("航班 " + airOrder.getFlightNum());
        viewHolder.tvReserveTime.setText(airOrder.getReserveTime());
        viewHolder.tvNickName.setText(airOrder.getPassengerName());
        viewHolder.tvTotalAmount.setText(String.valueOf(airOrder.getTotalAmount()));
        viewHolder.tvCabinDesc.setText(airOrder.getCabinDesc());
        viewHolder.tvOrderStatus.setText(airOrder.getStatusDesc());
        // A new listener is set on every bind, so a recycled row opens the order it now shows
        // rather than the one it showed before.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The token is read when the row is tapped, not when it is bound, so the URL
                // carries whatever token is current at tap time.
                bundle.putString("url", "https://www.app-host.example/h5/#/baokuorderdetail?token="+ UserManager.getInstance().getUserToken(mContext) + "&channel=air&orderId=" + airOrder.getPsid() + "&orderNo=" + airOrder.getAirOrderId());
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
            }
        });
    }

    public void setData(List<AirOrder> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0 rows, so onBindViewHolder never runs before setData has
        // supplied a non-empty list.
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvAirRoute;
        TextView tvAirCode;
        TextView tvReserveTime;
        TextView tvNickName;
        TextView tvCabinDesc;
        TextView tvTotalAmount;
        TextView tvOrderStatus;

        /**
         * Looks up each text field once per inflated row, so later binds only set values.
         */
        public BeautyViewHolder(View view) {
            super(view);
            this.view = view;
            tvAirRoute = (TextView) view.findViewById(R.id.tv_air_route);
            tvAirCode = (TextView) view.findViewById(R.id.tv_air_code);
            tvReserveTime = (TextView) view.findViewById(R.id.tv_reserve_time);
            tvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            tvCabinDesc = (TextView) view.findViewById(R.id.tv_cabin_desc);
            tvTotalAmount = (TextView) view.findViewById(R.id.tv_total_amount);
            tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
        }
    }

}
