/*
 * Shows one health check report. After reading the id from the Intent, it requests the report,
 * lists its images as rows between a fixed header and footer, and shows the patient and doctor
 * remarks in the footer. Image rows and their URLs are collected together into mData and paths,
 * and tapping a row opens ImageViewerActivity on the full URL list at that row's position. Views
 * are built in initRecycleView before requestNet runs, and the request's callback writes into
 * them.
 */
package com.evvitro.app.module.mine.healthyArchives;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.mine.HealthyCheckBean;
import com.evvitro.app.http.model.mine.ImageBean;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.module.mine.healthyArchives.adapter.ReportAddAdapter;
import com.evvitro.app.module.mine.healthyArchives.imgviewer.ImageViewerActivity;
import com.evvitro.app.util.DpUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ResourceUtils;
import com.evvitro.app.widget.recyclerview.adapter.HFAdapter;
import com.evvitro.app.widget.recyclerview.decoration.DividerItemDecoration;
import com.evvitro.app.widget.recyclerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthyReportActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Report id injected from the "id" extra; unlike HealthyInfoActivity, requestNet sends it even
     * when it is still -1.
     */
    long id = -1;

    private RecyclerView mRecyclerView;

    /**
     * Wraps the row adapter with the header and footer views; it is the adapter set on the
     * RecyclerView and the one notified after a response.
     */
    private HFAdapter hfAdapter;

    private Context mContext;
    private List<ImageBean> mData;

    /**
     * Image URLs handed to the viewer. Only non-empty URLs are kept, as in mData, so each row's
     * position in mData is its URL's index here.
     */
    private ArrayList<String> paths;

    private TextView tvContentLabel;
    private TextView tvContent;
    private TextView tvSubContentLabel;
    private TextView tvSubContent;
    /**
     * Footer holding the two remark sections; initRecycleView looks up its child TextViews once.
     */
    private View footView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because initRecycleView inflates the header and footer with this context.
        mContext = this;
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_healthy_report);

        findIds();
        initData();
        setListener();
        // Runs after initData so that mData, paths and the footer views exist when the callback
        // fires.
        requestNet();
    }

    private void findIds() {
        mRecyclerView = findViewById(R.id.rvRecycler);
    }

    private void initData() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("查看报告");

        paths = new ArrayList<>();
        initRecycleView();
    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack://返回
                onBackPressed();
                break;
        }
    }

    /**
     * 请求网络
     */
    private void requestNet() {
        ApiRequest.getApi().healthCheckDetail(RequestUtils.formatRequest(new UserIdBean(id)))
                .enqueue(new RetrofitCallBack<HealthyCheckBean>() {
                    @Override
                    public void onSuccess(HealthyCheckBean healthyCheckBean) {
                        List<ImageBean> list = healthyCheckBean.getCheckImgs();
                        // A null or empty image list leaves the current rows untouched.
                        if (list != null && list.size() > 0) {
                            mData.clear();

                            // Only items with an image become rows, so a row's position is its
                            // image's place in paths.
                            for (ImageBean item : list) {
                                if (!TextUtils.isEmpty(item.getImg())) {
                                    mData.add(item);
                                    paths.add(item.getImg());
                                }
                            }
                        }

                        String remark = healthyCheckBean.getRemark();
                        String docRemark = healthyCheckBean.getDocRemark();
                        // With both remarks empty, the footer is made INVISIBLE, which keeps its
                        // space, rather than GONE.
                        if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(docRemark)) {
                            footView.setVisibility(View.INVISIBLE);
                        } else {
                            footView.setVisibility(View.VISIBLE);
                            // Each remark shows or hides its label together with its text, so one
                            // section can show while the other is GONE.
                            if (TextUtils.isEmpty(healthyCheckBean.getRemark())) {
                                tvContentLabel.setVisibility(View.GONE);
                                tvContent.setVisibility(View.GONE);
                            } else {
                                tvContentLabel.setVisibility(View.VISIBLE);
                                tvContent.setVisibility(View.VISIBLE);
                                tvContent.setText(healthyCheckBean.getRemark());
                            }


                            if (TextUtils.isEmpty(healthyCheckBean.getDocRemark())) {
                                tvSubContentLabel.setVisibility(View.GONE);
                                tvSubContent.setVisibility(View.GONE);
                            } else {
                                tvSubContentLabel.setVisibility(View.VISIBLE);
                                tvSubContent.setVisibility(View.VISIBLE);
                                tvSubContent.setText(healthyCheckBean.getDocRemark());
                            }
                        }


                        // Notifies the wrapping adapter so the header, rows and footers all
                        // rebind; this runs even when neither the rows nor the footer changed.
                        hfAdapter.notifyDataSetChanged();

                    }
                });
    }

    private void initRecycleView() {
        mData = new ArrayList<>();
        // The row adapter shares the mData list, so requestNet fills rows by editing that list in
        // place.
        ReportAddAdapter adapter = new ReportAddAdapter(R.layout.item_health_report_detail, mData, 2);
        hfAdapter = new HFAdapter(adapter);

        View headView = ResourceUtils.getView(mContext, null, R.layout.view_report_detail_head);
        hfAdapter.addHeaderView(headView);

        footView = ResourceUtils.getView(mContext, null, R.layout.view_report_detail_foot);
        tvContentLabel = footView.findViewById(R.id.tvContentLabel);
        tvContent = footView.findViewById(R.id.tvContent);
        tvSubContentLabel = footView.findViewById(R.id.tvSubContentLabel);
        tvSubContent = footView.findViewById(R.id.tvSubContent);

        // Two footers are added: the remarks view, then an empty View.
        hfAdapter.addFootView(footView);
        hfAdapter.addFootView(new View(mContext));

        DividerItemDecoration decoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        // Rows are separated by 10dp transparent gaps.
        decoration.setEdge(DpUtils.dip2px(10), ResourceUtils.getColor(android.R.color.transparent));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(hfAdapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int index) {
                // The index arrives counting the header, so the header count is subtracted: with
                // the single header added here, index 1 opens paths at 0.
                ImageViewerActivity.start(mContext, paths, index - hfAdapter.getHeadersCount());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int index) {
                // Long clicks are not consumed.
                return false;
            }
        });
    }

}
