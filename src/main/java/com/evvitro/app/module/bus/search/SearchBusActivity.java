/*
 * Lets the user search every bus line by name. onCreate injects the employeeType extra and builds
 * the list with an adapter that shares two lists with this activity. It then wires the search box
 * and requests the lines. The response fills mData, the full list the adapter searches, and
 * searchData, the list the adapter shows. Both that response and each change in the search box run
 * the adapter's filter, whose results land in searchData.
 */
package com.evvitro.app.module.bus.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.bus.BusLineBean;
import com.evvitro.app.http.model.request.PageRequest;
import com.evvitro.app.http.model.response.PageResponse;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.DpUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.widget.recyclerview.decoration.LinearDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * function:搜索全部路线页
 */
public class SearchBusActivity extends AppCompatActivity implements View.OnClickListener{

    private Context         mContext;
    /**
     * Package-private so the router injection in onCreate can write it from the intent; it is then
     * handed to the adapter.
     */
    int                     employeeType;

    private EditText        etSearch;
    private TextView        tvNoResult;
    private BusSearchAdapter mAdapter;
    private RecyclerView   mRecyclerView;

    private List<BusLineBean> mData;
    private List<BusLineBean> searchData;
    private String mQueryText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before initData, because initRecycleView passes employeeType to the adapter.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_search_bus);
        findIds();
        initData();
        setListener();
        requestNet();
    }

    private void findIds(){
        etSearch = findViewById(R.id.etSearch);
        tvNoResult = findViewById(R.id.tvNoResult);
        mRecyclerView = findViewById(R.id.rvRecycler);
    }

    private void initData(){
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("路线搜索");
        initRecycleView();
    }

    private void setListener(){
        findViewById(R.id.back).setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            // Last query sent to the filter; it starts null, so the first edit always filters.
            private String keyWord;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lower-casing and trimming mean edits that only change case or outer spaces start
                // no new pass; typing a trailing space after "k1" gives "k1" again and returns
                // early.
                String curKeyWord = editable.toString().toLowerCase().trim();
                if (curKeyWord.equals(keyWord)) {
                    return;
                }
                keyWord = curKeyWord;
                queryText(keyWord);
            }
        });
    }

    /**
     * 网络请求
     */
    private void requestNet() {
        getLineList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tvTrip:
                ActivitySkipUtils.skipMyBusTrip();
                break;
        }
    }

    /**
     * 初始化路线列表
     */
    private void initRecycleView() {
        mData = new ArrayList<>();
        searchData = new ArrayList<>();
        // searchData becomes the adapter's visible list and mData its search source; both start
        // empty until getLineList fills them.
        mAdapter = new BusSearchAdapter(R.layout.item_bus_route, searchData, mData);
        mAdapter.setResultTipView(tvNoResult);
        mAdapter.setEmployeeType(employeeType);
        int spacing = DpUtils.dip2px(10);
        LinearDividerItemDecoration decoration = new LinearDividerItemDecoration(spacing);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 获取全部班车线路--list
     */
    private void getLineList() {
        // A single request is made, so search covers only the lines this one page returns.
        PageRequest request = new PageRequest(1, 100);
        ApiRequest.getApi()
                .busGetLineList(RequestUtils.formatRequest(request))
                .enqueue(new RetrofitCallBack<PageResponse<BusLineBean>>() {

                    @Override
                    public void onSuccess(PageResponse<BusLineBean> response) {
                        mData.clear();
                        if (response.getList() != null) {
                            mData.addAll(response.getList());
                        }
                        // Starts with the whole list visible, then applies a query typed before
                        // the lines arrived.
                        searchData.addAll(mData);
                        mAdapter.notifyDataSetChanged();
                        queryText(etSearch.getText().toString());
                    }
                });
    }


    /**
     * 路线搜索
     */
    public void queryText(String queryText) {
        if (mData == null) {
            this.mQueryText = queryText.toLowerCase().trim();
            return;
        }
        // Clearing the box filters with the empty query, which shows every line again.
        mAdapter.getFilter().filter(queryText.toLowerCase().trim());
    }
}
