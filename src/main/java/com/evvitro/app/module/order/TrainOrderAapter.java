/*
 * Renders train ticket orders as RecyclerView rows and opens each order's web detail page on tap.
 * The owner passes the list through setData and then notifies the adapter. Binding composes the
 * route, departure date and time, price, passenger, seat type, carriage and seat, and status text
 * from the order. The tap handler builds a detail URL from the user token, the passenger id and
 * the order id, and routes to the web view screen through ARouter.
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
import com.evvitro.app.http.model.TrainOrder;
import com.evvitro.app.storage.UserManager;

import java.util.List;

public class TrainOrderAapter extends RecyclerView.Adapter<TrainOrderAapter.BeautyViewHolder> {

    /**
     * Null until setData is called; binding reads it by position, so it must not shrink without a
     * notify call.
     */
    private List<TrainOrder> data;
    private Context mContext;

    public TrainOrderAapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_train_order, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder viewHolder, int position) {
        final TrainOrder trainOrder = data.get(position);
        // From and arrival station are joined with a spaced dash into a single route label.
        viewHolder.tvTrainRoute.setText(trainOrder.getFromStation() + " - " + trainOrder.getArriveStation());
        viewHolder.tvTrainCode.setText(trainOrder.getTrainCode());
        // Date and time are separate fields on the order and are shown together, separated by one
        // space.
        viewHolder.tvTrainDate.setText(trainOrder.getFromDate() + " " + trainOrder.getFromTime());
        viewHolder.tvPrice.setText("¥" + trainOrder.getTicketMoney());
        viewHolder.tvNickName.setText(trainOrder.getPassengerName());
        viewHolder.tvSeat.setText(trainOrder.getSeatTypeDes());
        // Carriage and seat number are concatenated as given, so a carriage of 5 and seat 12A read
        // as the carriage label followed by the seat label with those values inserted.
        viewHolder.tvSeatNo.setText("座位："  + trainOrder.getCarriage() + "车厢" + trainOrder.getSeatNo() + "号");
        viewHolder.tvStatus.setText(trainOrder.getOrderStatusDesc());
        // Re-set on every bind so a recycled row's tap refers to the order now bound to it.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // orderId carries the passenger id and orderNo the order id; the token is read at
                // tap time, not at bind time.
                bundle.putString("url", "https://www.app-host.example/h5/#/baokuorderdetail?token=" + UserManager.getInstance().getUserToken(mContext) + "&channel=train&orderId=" + trainOrder.getPassengerId() + "&orderNo=" + trainOrder.getOrderId());
                ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
            }
        });
    }

    public void setData(List<TrainOrder> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows, so no bind happens before data arrives.
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    private int statusColor(int trainOrderStats) {
        switch (trainOrderStats){
            case 0:
                return R.color.color_FF913C;
            case 1:
                return R.color.color_FF5050;
            case 2:
                return R.color.color_1E9BF0;
            case 3:
                return R.color.color_23B4DC;
            case 4:
                return R.color.color_1E9BF0;
            case 5:
                return R.color.color_999999;
            case 6:
                return R.color.color_666666;
            case 7:
                return R.color.color_3C149B;
        }
        return 0;
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvTrainRoute;
        TextView tvTrainCode;
        TextView tvTrainDate;
        TextView tvPrice;
        TextView tvNickName;
        TextView tvSeat;
        TextView tvSeatNo;
        TextView tvStatus;

        public BeautyViewHolder(View view) {
            super(view);
            this.view = view;
            tvTrainRoute = (TextView) view.findViewById(R.id.tv_train_route);
            tvTrainCode = (TextView) view.findViewById(R.id.tv_train_code);
            tvTrainDate = (TextView) view.findViewById(R.id.tv_train_date);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
            tvSeat = (TextView) view.findViewById(R.id.tv_seat);
            // The seat-number field is bound to the tv_seat_desc view, not a view named after the
            // seat number.
            tvSeatNo = (TextView) view.findViewById(R.id.tv_seat_desc);
            tvStatus = (TextView) view.findViewById(R.id.tv_order_status);
        }
    }
}
