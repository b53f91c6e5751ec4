/*
 * Lists the hotel orders of one traveller. newInstance stores belongId in the arguments, and
 * onCreateView sets up the list and requests page 1 of up to 20 orders through
 * OrderActivity.OrderRequest. onSuccess then hands the returned list to the adapter. The empty
 * view from the layout starts visible, and this code only ever hides it.
 */
package com.evvitro.app.module.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.HotelOrder;
import com.evvitro.app.http.model.HotelOrderContent;
import com.evvitro.app.util.RequestUtils;

import java.util.List;

/**
 * Shows the first page of hotel orders for the traveller id passed in as "belongId", like
 * AirOrderFragment does for air orders.
 */
public class HotelOrderFragment extends Fragment {

    private TextView tvEmpty;
    private HotelOrderAapter hotelOrderAapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_travel, container, false);
        tvEmpty = rootView.findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        hotelOrderAapter = new HotelOrderAapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(hotelOrderAapter);
        // The request starts each time the view is created, so a page whose view was destroyed
        // fetches its orders again. The fragment must have arguments, which newInstance provides.
        requestHotelOrder(getArguments().getString("belongId"));
        return rootView;
    }

    private void requestHotelOrder(String belongId) {
        ApiRequest.getApi().getHotelOrderList(RequestUtils.formatRequest(new OrderActivity.OrderRequest(belongId)))
                .enqueue(new RetrofitCallBack<HotelOrderContent>() {
                    @Override
                    public void onSuccess(HotelOrderContent response) {
                        List<HotelOrder> hotelOrderList = response.getList();
                        // As for air orders, the empty view stays unless at least one order arrived.
                        if (hotelOrderList != null && hotelOrderList.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        }
                        // The list is passed on even when it is null or empty, and it replaces
                        // whatever the adapter held before.
                        hotelOrderAapter.setData(hotelOrderList);
                        hotelOrderAapter.notifyDataSetChanged();
                    }
                });
    }

    public static HotelOrderFragment newInstance(String belongId) {
        Bundle bundle = new Bundle();
        // Arguments survive recreation of the fragment, unlike constructor parameters, so
        // onCreateView reads the id back from here; a null id is stored as it is.
        bundle.putString("belongId", belongId);
        HotelOrderFragment fragment = new HotelOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
