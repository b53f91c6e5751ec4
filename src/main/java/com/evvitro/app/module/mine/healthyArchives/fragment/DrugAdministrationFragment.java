/*
 * Shows the medication records of the health archive held by the hosting HealthyInfoActivity as a
 * list with an add-record footer. initData caches the activity, builds the list around the shared
 * mData list and prepares the delete dialog; requestNet then fetches records for the archive id
 * and refills mData. Tapping the footer or a row opens the drug add screen with the archive id and
 * either -1 or the row's record id. A long press stores the record id and asks for confirmation,
 * and a confirmed delete reloads the whole list from the server.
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
import com.evvitro.app.http.model.mine.HealthyDrugBean;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.module.mine.healthyArchives.HealthyInfoActivity;
import com.evvitro.app.module.mine.healthyArchives.adapter.HealthyDrugsAdapter;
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
 * 药物使用
 */
public class DrugAdministrationFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Backing list handed to the inner adapter; requestNet refills this same object, so the
     * adapter sees new rows without being rebuilt.
     */
    private List<HealthyDrugBean> mData;
    /**
     * Wraps the HealthyDrugsAdapter so the add footer follows the rows; change notifications go to
     * this wrapper because it is what the RecyclerView holds.
     */
    private HFAdapter hfAdapter;

    /**
     * Id of the record from the last long press; set before the dialog shows and read by delDrug
     * only once the user confirms.
     */
    private long delId;
    private CommonDialogWithoutTitle delDialog;

    /**
     * Host activity, cast once in initData; supplies the archive id for listing, adding and
     * opening records.
     */
    private HealthyInfoActivity mActivity;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflaterContentView(R.layout.fragment_drug_administration, inflater, container);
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

        // mData and hfAdapter are created here and requestNet dereferences both, so list loading
        // depends on this having run first.
        initRecycleView();
        initDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.flAdd) {
            //服药记录  添加
            long archiveId = mActivity.getId();
            // Passes -1L as the record id, whereas tapping an existing row passes that row's id to
            // the same screen.
            ActivitySkipUtils.skipHealthyDrugAdd(archiveId, -1L);

        }
    }

    @Override
    public void requestNet() {
        long archiveId = mActivity.getId();
        ApiRequest.getApi().healthDrugList(RequestUtils.formatRequest(new UserIdBean(archiveId)))
                .enqueue(new RetrofitCallBack<List<HealthyDrugBean>>() {
                    @Override
                    public void onSuccess(List<HealthyDrugBean> healthyDrugBeans) {
                        // Clearing before adding replaces the whole list, so a reload after a
                        // delete drops the removed record instead of appending duplicates.
                        mData.clear();
                        mData.addAll(healthyDrugBeans);
                        hfAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 删除数据
     */
    private void delDrug() {
        // The record id travels in a UserIdBean, the same wrapper used for the archive id when
        // listing.
        ApiRequest.getApi().healthDrugDelete(RequestUtils.formatRequest(new UserIdBean(delId)))
                .enqueue(new RetrofitCallBack<List<String>>() {
                    @Override
                    public void onResponseSuccess() {
                        super.onResponseSuccess();

                        // The list is refreshed by refetching from the server rather than removing
                        // the row locally, so it matches what the server kept.
                        requestNet();
                    }

                    @Override
                    public void onSuccess(List<String> strings) {

                    }
                });
    }


    private void initRecycleView() {
        mData = new ArrayList<>();
        HealthyDrugsAdapter adapter = new HealthyDrugsAdapter(R.layout.item_health_drug, mData);
        hfAdapter = new HFAdapter(adapter);

        View view = ResourceUtils.getView(mContext, null, R.layout.view_add_drug);
        view.findViewById(R.id.flAdd).setOnClickListener(this);
        // The footer row holds the add button; its clicks route back to this fragment's onClick.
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
                //用药档案详情
                long id = mActivity.getId();
                HealthyDrugBean bean = (HealthyDrugBean) data;
                // Same add screen as the footer, but with this record's id instead of -1L.
                ActivitySkipUtils.skipHealthyDrugAdd(id, bean.getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                //用药档案删除
                HealthyDrugBean bean = (HealthyDrugBean) data;
                delId = bean.getId();
                // Only remembers the id and shows the dialog; nothing is sent until the positive
                // button runs delDrug.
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
        // Confirming deletes whatever delId the most recent long press stored.
        delDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delDrug();
            }
        });
    }

}
