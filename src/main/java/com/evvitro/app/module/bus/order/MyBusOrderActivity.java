/*
 * Shows the user's bus orders as a paged list with pull-to-refresh and load-more. getPayInfo
 * requests the page in pageIndex and appends the results to mData. mData is the same list
 * BusMyOrderAdapter holds, so changes are shown through the wrapping HFAdapter's notify. A
 * refresh, or a successful-payment event posted under "msg_event_order_pay_result", resets
 * pageIndex to 1, which clears the list on the next response. The event subscription lasts from
 * onCreate to onDestroy.
 */
package com.evvitro.app.module.bus.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.BaseCallModel;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.bus.BusPayInfoBean;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;

public class MyBusOrderActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;

    private TextView tvEmpty;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HFAdapter hfAdapter;

    /**
     * Page number sent with the next request. It starts at 1, goes back to 1 on refresh or payment
     * success, and advances only when a page returns at least one entry.
     */
    int pageIndex=1;
    int pageSize=10;
    /**
     * Owned by this activity but shared with the adapter, so it is only changed in place (clear
     * and addAll) and never reassigned.
     */
    private List<BusPayInfoBean> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Registration makes payResult receive events. It is paired with unregister in onDestroy
        // so the finished activity is no longer a subscriber.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_bus_order);
        findIds();
        initData();
        setListener();
        // Runs after initData because the request's onFinish calls finishRefresh, which needs
        // mRefreshLayout from setRefresh.
        requestNet();
    }

    private void findIds() {
        tvEmpty=findViewById(R.id.tvEmpty);
        mRecyclerView=findViewById(R.id.rvRecycler);
    }

    private void initData() {
        ((TextView)findViewById(R.id.tvTitle)).setText("我的订单");

        initRecycleView();
        setRefresh();
    }

    private void setListener() {
        findViewById(R.id.back).setOnClickListener(this);
    }

    private void requestNet() {
        getPayInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    private void initRecycleView() {
        mData = new ArrayList<>();
        BusMyOrderAdapter baseAdapter = new BusMyOrderAdapter(R.layout.item_bus_order, mData);

        // The divider and adapter go on the RecyclerView here. Data changes must be notified
        // through hfAdapter, since it is the adapter attached to the list.
        hfAdapter = new HFAdapter(baseAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LinearDividerItemDecoration linearDividerItemDecoration = new LinearDividerItemDecoration(DpUtils.dip2px(10));
        mRecyclerView.addItemDecoration(linearDividerItemDecoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(hfAdapter);
    }

    private void setRefresh() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // Going back to page 1 makes onSuccess clear the old rows before adding
                        // fresh ones.
                        pageIndex=1;
                        getPayInfo();
                    }
                });
        mRefreshLayout.setOnLoadMoreListener(
                new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // Keeps the current pageIndex, which already points past the last page
                        // that returned data.
                        getPayInfo();
                    }
                });
    }

    /**
     * Ends both indicators because the same callback serves refresh and load-more, and only one of
     * them is active.
     */
    private void finishRefresh() {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }

    private void getPayInfo() {
        PageRequest pageRequest=new PageRequest(pageIndex, pageSize);
        Call<BaseCallModel<PageResponse<BusPayInfoBean>>> call= ApiRequest.getApi().busGetPayInfo(RequestUtils.formatRequest(pageRequest));
        call.enqueue(new RetrofitCallBack<PageResponse<BusPayInfoBean>>() {
            @Override
            public void onSuccess(PageResponse<BusPayInfoBean> data) {
                // Clears before adding, so a refresh replaces the list instead of appending
                // duplicates.
                if (pageIndex==1){
                    mData.clear();
                }

                // Example: on page 1 with 10 returned orders, pageIndex becomes 2 and the list
                // holds 10. An empty page leaves pageIndex unchanged, so the next load-more asks
                // for the same page again.
                if (mData != null && data.getList().size() > 0) {
                    pageIndex++;
                    mData.addAll(data.getList());
                }

                hfAdapter.notifyDataSetChanged();

                // The empty view follows the list size after the merge, so it hides again once any
                // page brings data.
                if (mData==null||mData.size()==0){
                    tvEmpty.setVisibility(View.VISIBLE);
                }else{
                    tvEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEmptyData() {
                super.onEmptyData();

                // Shows the empty view only for a first-page request. Empty later pages leave the
                // existing rows and view as they are.
                if (pageIndex==1){
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Runs after the request ends, whatever its outcome, so the refresh and load-more
                // spinners always stop.
                super.onFinish();
                finishRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the boolean that BusPurchaseActivity posts under this tag once an order reaches a
     * final pay status. Only true reloads the list from page 1; false is ignored.
     */
    @Subscriber(tag = "msg_event_order_pay_result")
    public void payResult(boolean isSuccess){
        if (isSuccess){
            pageIndex=1;
            getPayInfo();
        }
    }
}
