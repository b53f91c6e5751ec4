/*
 * Lists the user's health archives and opens their detail or add screens. onCreate registers with
 * EventBus, builds a linear list whose HFAdapter appends an "add" footer, and loads the list.
 * Every load replaces mData and shows either the list or the empty view. Failure or empty data
 * show the empty view. Two EventBus subscribers let other screens trigger a reload or scroll to
 * the top. A long-press stores the archive id, and confirming the dialog sends a delete request
 * that reloads the list on success.
 */
package com.evvitro.app.module.mine.healthyArchives;

import android.content.Context;
import android.content.DialogInterface;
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
import com.evvitro.app.http.model.mine.HealthyArchiveBean;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.module.mine.healthyArchives.adapter.HealthyArchivesAdapter;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.DpUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ResourceUtils;
import com.evvitro.app.widget.dialog.CommonDialogWithoutTitle;
import com.evvitro.app.widget.recyclerview.adapter.HFAdapter;
import com.evvitro.app.widget.recyclerview.decoration.DividerItemDecoration;
import com.evvitro.app.widget.recyclerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;

/**
 * 描述：健康档案
 */
public class HealthyArchivesActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;

    private View rlEmpty;
    private RecyclerView mRecyclerView;
    private List<HealthyArchiveBean> mData;
    private HFAdapter hfAdapter;
    private CommonDialogWithoutTitle delDialog;
    /**
     * Id from the last long-pressed archive; delArchive sends it when the dialog is confirmed.
     */
    private long delId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registration lets the @Subscriber methods below receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_healthy_archives);
        findIds();
        initData();
        setListener();
        requestNet();
    }

    private void findIds() {
        rlEmpty = findViewById(R.id.rlEmpty);
        mRecyclerView = findViewById(R.id.rvRecycler);
    }

    private void initData() {
        ((TextView)findViewById(R.id.tvTitle)).setText("健康档案");
        initRecycleView();
        initDialog();
    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvAddArchive).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvAddArchive:
                // The title-bar button and the footer button both open the add screen with -1 and
                // null.
                ActivitySkipUtils.skipHealthyArchivesAdd(-1, null);
                break;
            // flAdd lives in the list footer; initRecycleView routes its clicks to this listener.
            case R.id.flAdd:
                ActivitySkipUtils.skipHealthyArchivesAdd(-1, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void requestNet() {
        ApiRequest.getApi().healthArchiveList().enqueue(new RetrofitCallBack<List<HealthyArchiveBean>>() {
            @Override
            public void onSuccess(List<HealthyArchiveBean> data) {
                // Clear before addAll so a reload replaces the entries instead of appending to
                // them.
                mData.clear();
                mData.addAll(data);
                hfAdapter.notifyDataSetChanged();
                // INVISIBLE, not GONE, is used for whichever of the two views is hidden.
                if(mData.size() > 0) {
                    rlEmpty.setVisibility(View.INVISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onEmptyData() {
                // An empty response only swaps the views; mData keeps any earlier entries, now
                // hidden.
                rlEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<BaseCallModel<List<HealthyArchiveBean>>> call, Throwable t) {
                // A failed request also shows the empty view, with stale entries kept but hidden.
                rlEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
            }
        });
    }

    // 接收EventBus发送的事件刷新接口
    @Subscriber(tag = "msg_event_refresh_healthy_archives")
    public void refresh(boolean refresh) {
        if(refresh) {
            requestNet();
        }
    }
    /**
     * Scrolls to the first row on true, if the list view has been bound.
     */
    @Subscriber(tag = "msg_event_refresh_healthy_archives_Scroll")
    public void rvScrollToFirst(boolean needScroll) {
        if(needScroll) {
            if(mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    private void delArchive() {
        ApiRequest.getApi()
                .healthArchiveDelete(RequestUtils.formatRequest(new UserIdBean(delId)))
                .enqueue(new RetrofitCallBack<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {

                    }

                    @Override
                    public void onResponseSuccess() {
                        // After a delete the list is fetched again rather than edited locally.
                        requestNet();
                    }
                });
    }

    // ************************************************** 列表 ************************************************** //
    private void initRecycleView(){
        mData = new ArrayList<>();
        HealthyArchivesAdapter adapter_healthy_archives = new HealthyArchivesAdapter(R.layout.item_health_archive, mData);
        // HFAdapter wraps the list adapter so a footer can follow the rows. Item clicks are
        // registered on the inner adapter below.
        hfAdapter = new HFAdapter(adapter_healthy_archives);
        View footView = ResourceUtils.getView(mContext, null, R.layout.view_add_archive);
        footView.findViewById(R.id.flAdd).setOnClickListener(this);
        hfAdapter.addFootView(footView);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        // 2 dp transparent edge between rows.
        decoration.setEdge(DpUtils.dip2px(2), ResourceUtils.getColor(android.R.color.transparent));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(hfAdapter);

        adapter_healthy_archives.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object obj, int position) {
               // A tap opens the detail screen for that archive's id.
               ActivitySkipUtils.skipHealthyArchiveInfo(((HealthyArchiveBean)obj).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object obj, int position) {
                // Remember which archive to delete before the confirmation dialog appears.
                delId = ((HealthyArchiveBean)obj).getId();
                delDialog.show();
                return false;
            }
        });
    }


    private void initDialog(){
        delDialog = new CommonDialogWithoutTitle(mContext);
        delDialog.setMessage("确认删除吗？");
        delDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                delDialog.dismiss();
            }
        });
        delDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Sends the delete for delId; the list is reloaded once the server confirms it.
                delArchive();
            }
        });
    }
}
