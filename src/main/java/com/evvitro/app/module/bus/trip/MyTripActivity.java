/*
 * Lists the user's bus tickets page by page, with pull-to-refresh and load-more. Both gestures and
 * the first load share getTicketResult. pageIndex is the shared state deciding which page is asked
 * for and whether the list is cleared. A first-page result replaces the rows, and later pages
 * append. Each finished request ends both refresh and load-more animations, and an empty list
 * shows tvEmpty.
 */
package com.evvitro.app.module.bus.trip;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.bus.BusTicketBean;
import com.evvitro.app.http.model.request.PageRequest;
import com.evvitro.app.http.model.response.PageResponse;
import com.evvitro.app.util.DpUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.widget.recyclerview.adapter.HFAdapter;
import com.evvitro.app.widget.recyclerview.decoration.LinearDividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyTripActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private List<BusTicketBean> mData;
    private HFAdapter hfAdapter;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private TextView tvEmpty;

    /**
     * Holds the next page to request. It starts at 1, is reset to 1 by refresh, and advances only
     * after a non-empty page arrives.
     */
    int pageIndex=1;
    int pageSize=10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_my_trip);
        findIds();
        initData();
        setListener();
        // findIds must run before initData, since the list and empty view it looks up are used
        // there.
        requestNet();

    }

    private void findIds() {
        mRecyclerView = findViewById(R.id.rvRecycler);
        tvEmpty = findViewById(R.id.tvEmpty);
    }

    private void initData() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("我的行程");
        initRecycleView();
        setRefresh();
    }

    private void setListener() {
    findViewById(R.id.back).setOnClickListener(this);

    }

    private void requestNet() {
        getTicketResult();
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
        BusMyTripAdapter adapter=new BusMyTripAdapter(R.layout.item_bus_my_trip,mData);

        hfAdapter = new HFAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LinearDividerItemDecoration decoration = new LinearDividerItemDecoration(DpUtils.dip2px(10));
        decoration.setFirstPositionSpan(DpUtils.dip2px(10));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(hfAdapter);
    }
    private void setRefresh(){
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next response clear the old rows instead of appending
                // to them.
                pageIndex = 1;
                getTicketResult();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses pageIndex as left by the last success, so repeating load-more after an
                // empty page asks for the same page again.
                getTicketResult();
            }
        });

    }
    private void finishRefresh(){
        // Both are stopped whichever gesture started the request, since getTicketResult does not
        // record which one did.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }
    private void getTicketResult() {
        PageRequest request=new PageRequest(pageIndex,pageSize);
        ApiRequest.getApi().busGetTicketResult(RequestUtils.formatRequest(request)).enqueue(new RetrofitCallBack<PageResponse<BusTicketBean>>() {
            @Override
            public void onSuccess(PageResponse<BusTicketBean> response) {
                // Checked before the increment below. Page 1 therefore clears the list first and
                // then adds its rows.
                if (pageIndex==1){
                    mData.clear();
                }
                // the next page is only requested after a non-empty page
                if (mData!=null&&response.getList().size()>0){
                    // For example, a first load returning 10 tickets moves pageIndex to 2, and the
                    // next load-more requests page 2 and appends.
                    pageIndex++;
                    mData.addAll(response.getList());

                }
                hfAdapter.notifyDataSetChanged();
                // Decided from the whole accumulated list, not this page. So an empty later page
                // keeps the empty view hidden.
                if (mData==null||mData.size()==0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                }else{
                    tvEmpty.setVisibility(View.GONE);
                }

            }


            @Override
            public void onEmptyData() {
                super.onEmptyData();
                // Only a first-page empty result empties the list and shows the empty view; for
                // later pages the rows already loaded stay visible.
                if (pageIndex==1){
                    mData.clear();
                    hfAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs from the callback's finish hook, so the spinners stop whichever of the
                // callback's result paths ran.
                finishRefresh();
            }
        });
    }
}
