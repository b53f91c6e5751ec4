package com.evvitro.app.module.bus.sites;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.bus.BusLineTimeBean;
import com.evvitro.app.http.model.bus.request.BusTimeRequest;
import com.evvitro.app.http.model.response.PageResponse;
import com.evvitro.app.util.DpUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.widget.recyclerview.adapter.HFAdapter;
import com.evvitro.app.widget.recyclerview.decoration.LinearDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BusSitesActivity extends AppCompatActivity implements View.OnClickListener {
    private List<BusLineTimeBean> mData;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private HFAdapter hfAdapter;

    /**
     * -1 marks "no line chosen". A missing busLineId extra keeps this value, and getLineTimeList
     * then skips the request.
     */
    long busLineId = -1;
    int employeeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Injection must run before initData, because initRecycleView reads employeeType. If it
        // ran later, the adapter would always see the default 0 and hide prices.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_bus_sites);
        findIds();
        initData();
        setListener();
        requestNet();

    }

    private void findIds() {
        findViewById(R.id.back).setOnClickListener(this);
        mRecyclerView = findViewById(R.id.rvRecycler);
    }

    private void initData() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("班次列表");
        initRecycleView();
    }

    private void setListener() {
    }

    private void requestNet() {
        getLineTimeList(busLineId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    private void initRecycleView() {
        mData = new ArrayList<>();
        BusSitesAdapter adapter = new BusSitesAdapter(R.layout.item_bus_sites, mData);
        // The adapter keeps its own copy of this int. Changing the field after this point does not
        // change what rows show.
        adapter.setEmployeeType(employeeType);
        // The wrapper, not the inner adapter, is attached to the RecyclerView, so the wrapper is
        // what gets notified after data changes.
        hfAdapter = new HFAdapter(adapter);
        LinearDividerItemDecoration decoration = new LinearDividerItemDecoration(DpUtils.dip2px(10));
        decoration.setFirstPositionSpan(DpUtils.dip2px(10));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(hfAdapter);
    }

    private void getLineTimeList(long busId) {
        // Guards against the default id. For example, opening the screen without a busLineId extra
        // leaves the id at -1, so no call is enqueued.
        if (busId == -1) return;
        // A single request with fixed arguments 1 and 100 plus the line id. No further page is
        // ever asked for.
        BusTimeRequest request = new BusTimeRequest(1, 100, busId);
        ApiRequest.getApi().busGetLineTimeList(RequestUtils.formatRequest(request)).
                enqueue(new RetrofitCallBack<PageResponse<BusLineTimeBean>>() {
                    @Override
                    public void onSuccess(PageResponse<BusLineTimeBean> response) {
                        // The response fully replaces the old rows, so repeated calls never
                        // duplicate entries. A null list leaves the screen empty rather than
                        // failing.
                        mData.clear();
                        if (response.getList()!=null){
                            mData.addAll(response.getList());
                        }
                        hfAdapter.notifyDataSetChanged();
                    }
                });
    }
}
