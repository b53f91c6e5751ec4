/*
 * Shows one traveler's air orders in a vertical list backed by AirOrderAapter. The fragment is
 * created with a belong id and requests the first page as soon as its view is built. The request
 * is an OrderRequest turned into JSON with Gson and sent through getAirOrderList on the Retrofit
 * API. The reply arrives asynchronously, and its order list is pushed into the adapter, followed
 * by a full refresh. The empty-state text is hidden only when a reply carries at least one order.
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
import com.evvitro.app.http.BaseCallModel;
import com.evvitro.app.http.INetworkApi;
import com.evvitro.app.http.RetrofitManager;
import com.evvitro.app.http.model.AirOrder;
import com.evvitro.app.http.model.AirOrderContent;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirOrderFragment extends Fragment {

    private TextView tvEmpty;
    private RecyclerView recyclerView;
    private AirOrderAapter airOrderAapter;
    private String mBelongId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_travel, container, false);
        // getArguments() is non-null only when the fragment was built through newInstance;
        // constructing it any other way fails here.
        mBelongId = getArguments().getString("belongId");

        tvEmpty = rootView.findViewById(R.id.tvEmpty);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        airOrderAapter = new AirOrderAapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is attached before the request goes out, so the callback only has to swap
        // its data and refresh.
        recyclerView.setAdapter(airOrderAapter);
        requestAirOrder();
        return rootView;
    }

    private void requestAirOrder() {
        OrderRequest request = new OrderRequest();
        // Only the first page of up to 20 orders is fetched; nothing here asks for later pages.
        request.setPageIndex(1);
        request.setPageSize(20);
        request.setBelongId(mBelongId);
        // Gson writes the request's fields as the JSON body, here pageIndex 1, pageSize 20 and the
        // belong id taken from the arguments.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
        RetrofitManager.getInstance().createReq(INetworkApi.class).
                getAirOrderList(body).enqueue(new Callback<BaseCallModel<AirOrderContent>>() {
            @Override
            public void onResponse(Call<BaseCallModel<AirOrderContent>> call, Response<BaseCallModel<AirOrderContent>> response) {
                // Each step of the chain is checked because an error status leaves the body null,
                // and a successful reply may still carry no data.
                if(response != null && response.body() != null && response.body().getData() != null) {
                    List<AirOrder> airOrderList = response.body().getData().getList();
                    if(airOrderList != null && airOrderList.size() > 0){
                        tvEmpty.setVisibility(View.GONE);
                    }
                    // A null list is passed on unchanged; the adapter counts it as zero rows and
                    // the empty text stays as it was.
                    airOrderAapter.setData(airOrderList);
                    airOrderAapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseCallModel<AirOrderContent>> call, Throwable t) {

            }
        });
    }

    /**
     * Stores belongId under the key onCreateView reads back; arguments set this way are kept when
     * the system recreates the fragment.
     */
    public static AirOrderFragment newInstance(String mBelongId) {
        Bundle bundle = new Bundle();
        bundle.putString("belongId", mBelongId);
        AirOrderFragment fragment = new AirOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Request body for the order list; Gson uses its field names as the JSON keys the server
     * receives.
     */
    public class OrderRequest {
        //页码
        private int pageIndex;
        //每页条数
        private int pageSize;
        //所属游客id
        private String belongId;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getBelongId() {
            return belongId;
        }

        public void setBelongId(String belongId) {
            this.belongId = belongId;
        }
    }
}
