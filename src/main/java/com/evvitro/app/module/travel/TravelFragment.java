/*
 * Shows one category of travel articles in a two-column staggered grid, loaded once when the view
 * is created. newInstance puts the category id into the arguments; onCreateView reads it, sets up
 * the list and starts the request. The response callback then hands the list to TravelAapter and
 * notifies it. The empty-state text stays visible unless a non-empty list arrives.
 */
package com.evvitro.app.module.travel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.http.BaseCallModel;
import com.evvitro.app.http.INetworkApi;
import com.evvitro.app.http.RetrofitManager;
import com.evvitro.app.http.model.TravelContent;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelFragment extends Fragment {

    private RecyclerView recyclerView;
    private TravelAapter travelAapter;
    private int mCategoryId;
    private TextView tvEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel, container, false);

        // getInt returns 0 when the fragment was built without newInstance and the argument is
        // missing.
        mCategoryId = getArguments().getInt("categoryId");
        tvEmpty = (TextView)view.findViewById(R.id.tvEmpty);
        tvEmpty.setText("暂无数据");

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        travelAapter = new TravelAapter(getActivity());
        StaggeredGridLayoutManager staggeredGridLayoutManager
                = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(travelAapter);
        // Starts the request after the adapter is attached, so the callback's notifyDataSetChanged
        // reaches a list already bound to the RecyclerView.
        requestTravelContent();

        return view;
    }

    private void requestTravelContent() {
        TravelRequest travelRequest = new TravelRequest();
        // Only the first page of up to 20 items is fetched; no further pages are requested.
        travelRequest.setPageIndex(1);
        travelRequest.setPageSize(20);
        travelRequest.setCategoryId(mCategoryId);

        // Gson writes the request's three fields by name into a JSON body sent with a UTF-8 JSON
        // media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(travelRequest));

        Call<BaseCallModel<TravelContent>> call = RetrofitManager.getInstance().createReq(INetworkApi.class).getTravelContentList(body);
        // Retrofit runs the call in the background and, on Android, delivers the callback on the
        // main thread, where the views can be updated.
        call.enqueue(new Callback<BaseCallModel<TravelContent>>() {
            @Override
            public void onResponse(Call<BaseCallModel<TravelContent>> call, Response<BaseCallModel<TravelContent>> response) {
                // Every level is null-checked, so a response without a body or data leaves the
                // grid and the empty-state text untouched.
                if (null != response && null != response.body() && null != response.body().getData()) {
                    List<TravelContent.Travel> travelContents = response.body().getData().getList();
                    if (null != travelContents) {
                        // An empty list is still handed to the adapter but keeps the empty-state
                        // text visible.
                        if (travelContents.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        }
                        travelAapter.setData(travelContents);
                        travelAapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseCallModel<TravelContent>> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the category id in the arguments, where the framework keeps it across fragment
     * re-creation.
     */
    public static TravelFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        TravelFragment travelFragment = new TravelFragment();
        travelFragment.setArguments(bundle);
        return travelFragment;
    }

    /**
     * Request payload serialized by Gson; it holds only the paging and category values.
     */
    public class TravelRequest {
        private int pageIndex;
        private int pageSize;
        private int categoryId;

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

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }
    }
}
