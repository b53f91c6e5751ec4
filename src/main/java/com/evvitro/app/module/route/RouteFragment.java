/*
 * Shows the user's not-yet-travelled orders as a list, or an empty-route label when there are
 * none. onCreateView inflates and initialises the view once per fragment instance, and initView
 * sets up a vertical RecyclerView and then fires the order request. When the response arrives,
 * each order's orderInfo JSON is parsed into a flight, train or hotel model by its type code
 * before a RouteAdapter is attached, which is the order RouteAdapter's binding relies on.
 */
package com.evvitro.app.module.route;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.http.BaseCallModel;
import com.evvitro.app.http.INetworkApi;
import com.evvitro.app.http.RetrofitManager;
import com.evvitro.app.http.model.AirOrder;
import com.evvitro.app.http.model.HotelOrder;
import com.evvitro.app.http.model.TrainOrder;
import com.evvitro.app.http.model.TravelOrder;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 历程
 */
public class RouteFragment extends Fragment {

    private View rootView;

    /**
     * Factory with an empty argument Bundle; nothing here reads arguments.
     */
    public static RouteFragment newInstance() {

        Bundle args = new Bundle();

        RouteFragment fragment = new RouteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When the view is created again for the same instance, the cached rootView is detached
        // from its old parent first, because a View that already has a parent cannot be added to
        // another; initView and the request therefore run only once per instance.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with no parent, so layout params on the layout's root element are not
            // applied.
            rootView = inflater.inflate(R.layout.fragment_route, null);
            initView(rootView);
        }

        return rootView;
    }

    /**
     * Both views are set in initView and later written by the network callback.
     */
    private TextView tvEmptyRoute;
    private RecyclerView mRecyclerView;

    private void initView(View rootView) {
        tvEmptyRoute = (TextView) rootView.findViewById(R.id.tv_empty_route);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Requested only after both views are found, since the callback writes to them.
        requestTravelOrder();
    }

    private void requestTravelOrder() {
        //还未旅行的订单
        RetrofitManager
                .getInstance()
                .createReq(INetworkApi.class)
                .getUserUnTravelOrderList()
                .enqueue(new Callback<BaseCallModel<List<TravelOrder>>>() {
                    @Override
                    public void onResponse(Call<BaseCallModel<List<TravelOrder>>> call, Response<BaseCallModel<List<TravelOrder>>> response) {
                        // A missing response or body returns without changing the empty label's
                        // visibility.
                        if (response == null || response.body() == null) return;
                        if (response.body().getData() != null) {

                            List<TravelOrder> travelOrders = response.body().getData();
                            if (travelOrders == null || travelOrders.isEmpty()) {
                                tvEmptyRoute.setVisibility(View.VISIBLE);
                                return;
                            }
                            // 按订单类型解析订单详情
                            for (int i = 0; i < travelOrders.size(); i++) {
                                // Codes 1, 2 and 3 must match RouteAdapter's view types; each
                                // fills the one sub-order the adapter reads for that type, and
                                // other codes are left unparsed. Example: a type-2 order has its
                                // orderInfo turned into a TrainOrder by Gson and stored with
                                // setTrainOrder.
                                switch (travelOrders.get(i).getOrderType()) {
                                    case 1:
                                        AirOrder airOrder = new Gson().fromJson(travelOrders.get(i).getOrderInfo(), AirOrder.class);
                                        travelOrders.get(i).setAirOrder(airOrder);

                                        break;
                                    case 2:
                                        TrainOrder trainOrder = new Gson().fromJson(travelOrders.get(i).getOrderInfo(), TrainOrder.class);
                                        travelOrders.get(i).setTrainOrder(trainOrder);
                                        break;
                                    case 3:
                                        HotelOrder hotelOrder = new Gson().fromJson(travelOrders.get(i).getOrderInfo(), HotelOrder.class);
                                        travelOrders.get(i).setHotelOrder(hotelOrder);
                                        break;


                                }
                            }
                            // Reached only with at least one order: hides the label and attaches
                            // the adapter, and the item decoration is added each time this path
                            // runs.
                            tvEmptyRoute.setVisibility(View.GONE);
                            //adapter
                            mRecyclerView.setAdapter(new RouteAdapter(travelOrders, RouteFragment.this));
                            mRecyclerView.addItemDecoration(new RouteItemDecoration());
                        } else {
                            tvEmptyRoute.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseCallModel<List<TravelOrder>>> call, Throwable t) {
                        // A failed call, such as a network error, shows the empty label just as an
                        // empty list does.
                        tvEmptyRoute.setVisibility(View.VISIBLE);
                    }
                });
    }


}
