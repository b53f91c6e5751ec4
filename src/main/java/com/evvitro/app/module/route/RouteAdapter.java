/*
 * Renders travel orders in a RecyclerView, using each order's type code as its view type so that
 * codes 1, 2 and 3 get the flight, train and hotel row layouts. getItemViewType reads the code,
 * onCreateViewHolder inflates the matching layout into a holder that caches its child views, and
 * onBindViewHolder casts the holder back by the same code and fills it from the typed sub-order.
 * Those sub-orders must already be set on each TravelOrder, as RouteFragment does by parsing
 * orderInfo before building the adapter. Each row's share label opens ShareFragment with that
 * order, and its detail label routes to the web view screen with an order-detail URL.
 */
package com.evvitro.app.module.route;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.model.AirOrder;
import com.evvitro.app.http.model.HotelOrder;
import com.evvitro.app.http.model.TrainOrder;
import com.evvitro.app.http.model.TravelOrder;
import com.evvitro.app.storage.UserManager;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 历程
 */
public class RouteAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from the constructor and read by position; a null list counts as zero rows
     * in getItemCount.
     */
    private List<TravelOrder> traceList;

    /**
     * The fragment is kept so click handlers can reach its FragmentManager for showing
     * ShareFragment and its Context for reading the user token.
     */
    public RouteAdapter(List<TravelOrder> traceList, Fragment fragment) {
        this.traceList = traceList;
        this.mFragment = fragment;
    }

    private Fragment mFragment;

    /**
     * viewType is the order type code from getItemViewType; each of 1, 2 and 3 inflates its own
     * row layout with attachToRoot false, because RecyclerView adds the returned view to parent
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                View air = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_air, parent, false);
                holder = new AirHolder(air);
                break;

            case 2:
                View train = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_train, parent, false);
                holder = new TrainHolder(train);
                break;

            case 3:
                View hotel = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_hotel, parent, false);
                holder = new HotelHolder(hotel);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the list rather than taken from the holder, so the casts below hold only
        // while this and onCreateViewHolder map the same codes to the same holder classes.
        int viewType = getItemViewType(position);
        TravelOrder travelOrder = traceList.get(position);

        switch (viewType) {
            case 1:
                final AirHolder airHolder = (AirHolder) holder;

                // Set only if the fragment parsed orderInfo for this type-1 order; every flight
                // field read below comes from it.
                final AirOrder airOrder = travelOrder.getAirOrder();

                //标题
                airHolder.tvTitle.setText(travelOrder.getTitle());

                //今天
                airHolder.tvToday.setText(travelOrder.getHasToday());

                //日期时间限制
                airHolder.tvDateTimeLimit.setText(travelOrder.getTravelTimeFormat());

                //航空公司
                airHolder.tvCarrierName.setText(airOrder.getCarrierName());
                //航班号
                airHolder.tvFlightNum.setText(airOrder.getFlightNum());
                //始发地
                airHolder.tvOrgName.setText(airOrder.getOrgName());
                //目的地
                airHolder.tvDstName.setText(airOrder.getDstName());
                //起飞时间
                airHolder.tvDeptTime.setText(airOrder.getDeptTime());
                //到达时间
                airHolder.tvArriveTime.setText(airOrder.getArriveTime());
                //点击分享
                airHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                    // Listeners are set on every bind and replace the one left from the holder's
                    // previous position; the captured final airOrder ties the click to the order
                    // shown now.
                    @Override
                    public void onClick(View v) {
                        // Passes index 0 with only the flight slot filled; the train and hotel
                        // slots are null.
                        ShareFragment.getInstance(mFragment.getFragmentManager(), 0
                                ,airOrder,null,null).shows();
                    }
                });
                //点击详情
                airHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The detail page is a web page: the URL carries the current user's token,
                        // channel=air, the order's psid as orderId and its air order id as
                        // orderNo, e.g. psid P1 and order A9 give
                        // ...&channel=air&orderId=P1&orderNo=A9.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://www.tripservice.example/h5/#/baokuorderdetail?token="
                                + UserManager.getInstance().getUserToken(mFragment.getContext())
                                + "&channel=air&orderId="
                                + airOrder.getPsid()
                                + "&orderNo=" + airOrder.getAirOrderId());
                        // ARouter resolves the path and starts the target with this Bundle, so the
                        // key "url" must match what that screen reads.
                        ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                    }
                });

                break;
            case 2:
                final TrainHolder trainHolder = (TrainHolder) holder;
                // Set only if the fragment parsed orderInfo for this type-2 order.
                final TrainOrder trainOrder = travelOrder.getTrainOrder();

                //标题
                trainHolder.tvTitle.setText(travelOrder.getTitle());

                //今天
                trainHolder.tvToday.setText(travelOrder.getHasToday());

                //日期时间限制
                trainHolder.tvDateTimeLimit.setText(travelOrder.getTravelTimeFormat());
                //车次
                trainHolder.tvTrainCode.setText(trainOrder.getTrainCode());
                //到达站
                trainHolder.tvArriveStation.setText(trainOrder.getArriveStation());
                //出发站
                trainHolder.tvFormStation.setText(trainOrder.getFromStation());
                //出发时间
                trainHolder.tvFromTime.setText(trainOrder.getFromTime() + " 发车");
                //分享
                trainHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes index 1 with only the train slot filled.
                        ShareFragment.getInstance(mFragment.getFragmentManager(), 1
                                ,null,trainOrder,null).shows();
                    }
                });

                //详情
                trainHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //添加跳转入参
                        Bundle bundle = new Bundle();
                        // Same detail URL as flights but channel=train, with the passenger id as
                        // orderId and the train order id as orderNo.
                        bundle.putString("url", "https://www.tripservice.example/h5/#/baokuorderdetail?token=" + UserManager.getInstance().getUserToken(mFragment.getContext()) + "&channel=train&orderId=" + trainOrder.getPassengerId() + "&orderNo=" + trainOrder.getOrderId());
                        ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                    }
                });


                break;
            case 3:

                final HotelHolder hotelHolder = (HotelHolder) holder;
                // Set only if the fragment parsed orderInfo for this type-3 order; hotel rows show
                // the hotel name where the other rows show the title.
                final HotelOrder hotelOrder = travelOrder.getHotelOrder();

                //酒店名称
                hotelHolder.tvHotel.setText(hotelOrder.getHotelName());

                //今天
                hotelHolder.tvToday.setText(travelOrder.getHasToday());

                //日期时间限制
                hotelHolder.tvTravelTime.setText(travelOrder.getTravelTimeFormat());

                //酒店图片
                try {
                    // The map image comes from Baidu's static map service with the hotel name,
                    // URL-encoded as UTF-8, as the marker; Picasso loads it asynchronously, and
                    // loading into the same ImageView for a recycled row makes Picasso drop the
                    // earlier request for it.
                    Picasso.get().load("http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE&markers=" + URLEncoder.encode(hotelOrder.getHotelName(), "utf-8") + "&width=983&height=393&zoom=18&markerStyles=L,A,%23FF0000").into(hotelHolder.ivHotel);
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this branch only satisfies the
                    // checked exception; if it ran, no image load would start.
                    e.printStackTrace();
                }
                //分享
                hotelHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes index 2 with only the hotel slot filled.
                        ShareFragment.getInstance(mFragment.getFragmentManager(), 2
                                ,null,null,hotelOrder).shows();
                    }
                });

                //点击详情
                hotelHolder.tvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //添加跳转入参

                        Bundle bundle = new Bundle();
                        // The hotel detail URL has channel=hotel and only orderNo, with no orderId
                        // parameter.
                        bundle.putString("url", "https://www.tripservice.example/h5/#/baokuorderdetail?token=" + UserManager.getInstance().getUserToken(mFragment.getContext()) + "&channel=hotel&orderNo=" + hotelOrder.getOrderId());
                        ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
                    }
                });
                break;
        }
    }

    /**
     * Returns the order's type code directly, so the codes RouteFragment parses and the cases in
     * onCreateViewHolder and onBindViewHolder must stay in step.
     */
    @Override
    public int getItemViewType(int position) {

        if (traceList != null && !traceList.isEmpty()) {
            return traceList.get(position).getOrderType();
        } else {
            // Fallback for a null or empty list returns the base class's 0; getItemCount is then
            // 0, so RecyclerView asks for no positions.
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {

        if (traceList == null) {
            return 0;
        } else {
            return traceList.size();
        }
    }

    /**
     * Looks up the flight row's child views once at creation so each bind only sets text and
     * listeners; every id must exist in item_route_air.
     */
    public static class AirHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvTitle, tvToday, tvDateTimeLimit, tvCarrierName, tvFlightNum, tvOrgName,
                tvDstName, tvDeptTime, tvArriveTime, tvDetail, tvShare;

        public AirHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            this.tvToday = (TextView) view.findViewById(R.id.tv_today);
            this.tvDateTimeLimit = (TextView) view.findViewById(R.id.tv_datetime_limit);
            this.tvCarrierName = (TextView) view.findViewById(R.id.tv_carrier_name);
            this.tvFlightNum = (TextView) view.findViewById(R.id.tv_flight_num);
            this.tvOrgName = (TextView) view.findViewById(R.id.tv_org_name);
            this.tvDstName = (TextView) view.findViewById(R.id.tv_dst_name);
            this.tvDeptTime = (TextView) view.findViewById(R.id.tv_dept_time);
            this.tvArriveTime = (TextView) view.findViewById(R.id.tv_arrive_time);
            this.tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            this.tvShare = (TextView) view.findViewById(R.id.tv_share);
        }
    }

    /**
     * Same caching for the train row; tvFormStation is bound to tv_from_station and shows the
     * departure station.
     */
    public static class TrainHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvTitle, tvToday, tvDateTimeLimit, tvFormStation, tvArriveStation, tvTrainCode, tvFromTime, tvDetail, tvShare;

        public TrainHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            this.tvTitle = (TextView) view.findViewById(R.id.tv_title);
            this.tvToday = (TextView) view.findViewById(R.id.tv_today);
            this.tvDateTimeLimit = (TextView) view.findViewById(R.id.tv_datetime_limit);
            this.tvFormStation = (TextView) view.findViewById(R.id.tv_from_station);
            this.tvArriveStation = (TextView) view.findViewById(R.id.tv_arrive_station);
            this.tvTrainCode = (TextView) view.findViewById(R.id.tv_train_code);
            this.tvFromTime = (TextView) view.findViewById(R.id.tv_from_time);
            this.tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            this.tvShare = (TextView) view.findViewById(R.id.tv_share);

        }
    }

    /**
     * The hotel row has no title view but carries ivHotel for the map image.
     */
    public static class HotelHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvHotel, tvToday, tvTravelTime, tvDetail, tvShare;
        ImageView ivHotel;

        public HotelHolder(View itemView) {
            super(itemView);
            this.view = itemView;

            this.tvHotel = (TextView) view.findViewById(R.id.tv_hotel);
            this.tvToday = (TextView) view.findViewById(R.id.tv_today);
            this.tvTravelTime = (TextView) view.findViewById(R.id.tv_travel_time);
            this.ivHotel = (ImageView) view.findViewById(R.id.iv_hotel);
            this.tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            this.tvShare = (TextView) view.findViewById(R.id.tv_share);
        }
    }

}
