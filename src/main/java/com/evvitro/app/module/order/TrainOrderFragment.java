/*
 * Lists the train tickets of one traveller. The belongId stored by newInstance is read in
 * onCreateView, which builds the list and requests page 1 of up to 20 orders with
 * OrderActivity.OrderRequest. The reply's list goes to the adapter. The layout's empty view is
 * visible at first and is only ever hidden here, never shown again.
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
import com.evvitro.app.http.model.TrainOrder;
import com.evvitro.app.http.model.TrainOrderContent;
import com.evvitro.app.util.RequestUtils;

import java.util.List;

/**
 * Shows the first page of train tickets for the traveller id passed in as "belongId", like
 * AirOrderFragment does for air orders.
 */
public class TrainOrderFragment extends Fragment {

    private TextView tvEmpty;
    private TrainOrderAapter trainOrderAapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_travel, container, false);
        tvEmpty = rootView.findViewById(R.id.tvEmpty);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        trainOrderAapter = new TrainOrderAapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(trainOrderAapter);
        // Runs on every view creation, so a page whose view was destroyed requests its tickets
        // again. getArguments() must not be null, which holds when the fragment is built by
        // newInstance.
        requestTrainOrder(getArguments().getString("belongId"));
        return rootView;
    }

    private void requestTrainOrder(String belongId) {
        ApiRequest.getApi().getTrainOrderList(RequestUtils.formatRequest(new OrderActivity.OrderRequest(belongId)))
                .enqueue(new RetrofitCallBack<TrainOrderContent>() {
                    @Override
                    public void onSuccess(TrainOrderContent response) {
                        List<TrainOrder> trainOrderList = response.getList();
                        // As for air orders, the empty view stays unless at least one ticket arrived.
                        if (trainOrderList != null && trainOrderList.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        }
                        // A null or empty list is handed over too and replaces the adapter's
                        // previous data.
                        trainOrderAapter.setData(trainOrderList);
                        trainOrderAapter.notifyDataSetChanged();
                    }
                });
    }

    public static TrainOrderFragment newInstance(String belongId) {
        Bundle bundle = new Bundle();
        // Kept in the arguments so the id survives recreation of the fragment; null is allowed and
        // is sent as it is.
        bundle.putString("belongId", belongId);
        TrainOrderFragment fragment = new TrainOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
