/*
 * Lists the physical-exam reports of the health archive held by the hosting HealthyInfoActivity,
 * with an add-report footer below the rows. initData caches the activity, creates the shared mData
 * list wrapped in an HFAdapter and prepares a delete dialog; requestNet then loads reports for the
 * archive id into mData. A tap opens the report detail by report id alone, and the footer opens
 * the add screen by archive id. A long press asks for confirmation, and a confirmed delete
 * refetches the list.
 */
package com.evvitro.app.module.mine.healthyArchives.fragment;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitro.app.R;
import com.evvitro.app.base.BaseFragment;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.mine.HealthyCheckBean;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.module.mine.healthyArchives.HealthyInfoActivity;
import com.evvitro.app.module.mine.healthyArchives.adapter.MedicalReportAdapter;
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

/**
 * 体检报告
 */
public class MedicalReportFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Same object passed to MedicalReportAdapter; refilled in place on each successful load.
     */
    private List<HealthyCheckBean> mData;
    private HFAdapter hfAdapter;

    private HealthyInfoActivity mActivity;

    /**
     * Written by the long-press handler and read by delReport after confirmation, so it holds the
     * row last long-pressed.
     */
    private long delId;//删除报告
    private CommonDialogWithoutTitle delDialog;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflaterContentView(R.layout.fragment_medical_repory, inflater, container);
    }

    @Override
    protected void findIds() {
        mRecyclerView = (RecyclerView) findId(R.id.rvRecycler);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initData() {
        FragmentActivity activity = getActivity();
        if (activity != null)
            mActivity = (HealthyInfoActivity) activity;

        initRecycleView();
        initDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.flAdd) {
            //添加报告
            long archiveId = mActivity.getId();
            ActivitySkipUtils.skipHealthyReportAdd(archiveId);
        }
    }

    @Override
    public void requestNet() {
        // Comes from the host activity's getId, the same value used as the archive id when adding
        // a report.
        long userId = mActivity.getId();

        ApiRequest.getApi().healthCheckList(RequestUtils.formatRequest(new UserIdBean(userId)))
                .enqueue(new RetrofitCallBack<List<HealthyCheckBean>>() {
                    @Override
                    public void onSuccess(List<HealthyCheckBean> healthyCheckBeans) {
                        // Clear-then-add replaces all rows, so a reload after a delete leaves no
                        // stale entries.
                        mData.clear();
                        mData.addAll(healthyCheckBeans);
                        hfAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEmptyData() {
                        super.onEmptyData();
                    }
                });
    }


    /**
     * 删除数据
     */
    private void delReport() {
        ApiRequest.getApi().healthCheckDelete(RequestUtils.formatRequest(new UserIdBean(delId)))
                .enqueue(new RetrofitCallBack<List<String>>() {
                    @Override
                    public void onResponseSuccess() {
                        super.onResponseSuccess();

                        // Refetches instead of removing the row locally, so the list shows what
                        // the server kept.
                        requestNet();
                    }

                    @Override
                    public void onSuccess(List<String> strings) {

                    }
                });
    }


    private void initRecycleView() {
        mData = new ArrayList<>();
        MedicalReportAdapter adapter = new MedicalReportAdapter(R.layout.item_health_report, mData);
        hfAdapter = new HFAdapter(adapter);

        View view = ResourceUtils.getView(mContext, null, R.layout.view_add_report);
        view.findViewById(R.id.flAdd).setOnClickListener(this);
        // The footer is added to the wrapper, so it sits after all report rows.
        hfAdapter.addFootView(view);

        DividerItemDecoration decoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        decoration.setEdge(DpUtils.dip2px(2), ResourceUtils.getColor(R.color.transparent));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(hfAdapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                //体检报告详情
                HealthyCheckBean bean = (HealthyCheckBean) data;
                // Unlike the add path, the detail screen gets only the report id, not the archive
                // id.
                ActivitySkipUtils.skipHealthyReportDetail(bean.getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                //体检报告删除
                HealthyCheckBean bean = (HealthyCheckBean) data;
                delId = bean.getId();
                // Deletion waits for the dialog; this handler only records the target id.
                delDialog.show();
                return false;
            }
        });

    }


    private void initDialog() {
        delDialog = new CommonDialogWithoutTitle(mContext);
        delDialog.setMessage("确认删除吗？");
        delDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delDialog.dismiss();
            }
        });
        // The confirmed delete uses the delId from the latest long press.
        delDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delReport();
            }
        });
    }

}
