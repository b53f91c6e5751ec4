/*
 * Renders hotel orders as RecyclerView rows, each tinting its status label by order status and
 * opening a web detail page on tap. The owner supplies the list with setData and then notifies the
 * adapter. While binding, statusColor maps the status string to a color resource, and the bind
 * step applies it or a neutral fallback. The tap handler builds a detail URL from the user token
 * and the order id and routes to the web view screen through ARouter.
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
import com.evvitro.app.http.model.HotelOrder;
import com.evvitro.app.storage.UserManager;

import java.util.List;

public class HotelOrderAapter extends RecyclerView.Adapter<HotelOrderAapter.BeautyViewHolder> {

    /**
     * Null until setData is called; getItemCount treats null and empty as zero rows.
     */
    private List<HotelOrder> data;
    private Context mContext;

    public HotelOrderAapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_hotel_order, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder viewHolder, int position) {
        final HotelOrder hotelOrder = data.get(position);
        viewHolder.tvHotelName.setText(hotelOrder.getHotelName());
        viewHolder.tvTotalPay.setText("价格 ¥ " + hotelOrder.getTotalPay());
        viewHolder.tvNickName.setText(hotelOrder.getNames());
        // Room count and room name are joined into one label, so a count of 2 appears as "2"
        // directly before the fixed separator text and the room name.
        viewHolder.tvRoomName.setText(hotelOrder.getRoomCount() + "间，" + hotelOrder.getRoomName());
        viewHolder.tvOrderStatus.setText(hotelOrder.getStatusDec());
        // A result of 0 is not a color resource; it signals a null or unrecognized status.
        int colorRes = statusColor(hotelOrder.getStatus());
        // 0 means an unknown status: the layout's default text color
        if (colorRes != 0) {
            // A color is set in both branches because rows are recycled: without the else, a row
            // that once showed a colored status would keep that color for an unknown one.
            viewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(colorRes));
        } else {
            viewHolder.tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        viewHolder.tvDate.setText("使用时间：" + hotelOrder.getArrivalDateFormat());
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The hotel URL carries only the order id as orderNo, unlike the air and train
                // rows, which also pass an orderId parameter.
                bundle.putString("url", "https://www.app-host.example/h5/#/baokuorderdetail?token="+ UserManager.getInstance().getUserToken(mContext) + "&channel=hotel&orderNo=" + hotelOrder.getOrderId());
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
            }
        });
    }

    /**
     * Maps each of eight known status strings to its color resource, matching exactly and
     * case-sensitively. A null status or any other string returns 0; null is checked first because
     * switching on a null String throws.
     */
    private int statusColor(String hotelStatus) {
        if (hotelStatus == null) {
            return 0;
        }
        switch (hotelStatus){
            case "WAIT_CONFIRM":
                return R.color.color_FF913C;
            case "WAIT_PAY":
                return R.color.color_FF5050;
            case "CONFIRM":
                return R.color.color_2DB91E;
            case "NO_SHOW":
                return R.color.color_23B4DC;
            case "CHECK_OUT":
                return R.color.color_1E9BF0;
            case "CANCEL":
                return R.color.color_999999;
            case "CHECK_IN":
                return R.color.color_666666;
            case "INVALID":
                return R.color.color_3C149B;
        }
        return 0;
    }

    public void setData(List<HotelOrder> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when there is no list or it is empty.
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvHotelName;
        TextView tvOrderStatus;
        TextView tvRoomName;
        TextView tvNickName;
        TextView tvTotalPay;
        TextView tvDate;

        /**
         * Caches the six text fields once per inflated row so binds only assign text and color.
         */
        public BeautyViewHolder(View view) {
            super(view);
            this.view = view;
            tvHotelName = (TextView) view.findViewById(R.id.tv_hotel_name);
            tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            tvRoomName = (TextView) view.findViewById(R.id.tv_room_name);
            tvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            tvTotalPay = (TextView) view.findViewById(R.id.tv_total_pay);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }

}
