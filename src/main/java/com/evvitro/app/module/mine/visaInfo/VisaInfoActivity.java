/*
 * Shows the user's visa records in a list, with an add footer, an empty-state view and a delete
 * confirmation. onCreate wires the views, builds the shared list, adapter and dialog, then calls
 * requestNet. requestNet refills mData in place and switches between the list and rlEmpty. Tapping
 * a row or an add button opens the edit screen with request code 101, and an OK result reloads the
 * list. A long press stores the record's id in delId and shows the dialog, whose confirm button
 * calls delVisa and reloads on success.
 */
package com.evvitro.app.module.mine.visaInfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.http.model.mine.VisaBean;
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

import retrofit2.Call;

/**
 * Function：签证信息
 */

public class VisaInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    /**
     * This is the same list instance VisasAdapter was built with, so it must be cleared and
     * refilled, never reassigned, for the adapter to see new records.
     */
    private List<VisaBean> mData;
    private HFAdapter hfAdapter;
    private View rlEmpty;
    private Context mContext;
    /**
     * Holds the id of the record picked by the last long press until the dialog's confirm button
     * sends it through delVisa.
     */
    private long delId;
    private CommonDialogWithoutTitle delDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_visa_info);
        // Order matters: initRecycleView needs mRecyclerView from findIds, and requestNet's
        // callbacks use mData and hfAdapter, which initData creates.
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
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("签证信息");
        initRecycleView();
        initDialog();
    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvAddVisa).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddVisa:
            case R.id.flAdd:
                // Both the header button and the list footer open the edit screen with -1L,
                // whereas a row tap passes the record's own id.
                ActivitySkipUtils.skipVisaInfoAdd(this, 101, -1L);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 101 that came back OK triggers a reload, so cancelled
        // edits leave the list as it is.
        if (resultCode == RESULT_OK && requestCode == 101) {
            requestNet();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every redelivery of an Intent to this instance refetches the list.
        requestNet();
    }

    private void requestNet() {
        ApiRequest.getApi().visaList()
                .enqueue(new RetrofitCallBack<List<VisaBean>>() {
                    @Override
                    public void onSuccess(List<VisaBean> response) {
                        // Clearing before adding replaces the old rows rather than appending to
                        // them; for example, three shown records and a response of two leave two
                        // rows.
                        mData.clear();
                        mData.addAll(response);
                        hfAdapter.notifyDataSetChanged();
                        if (mData.size() > 0) {
                            // INVISIBLE rather than GONE keeps each view's layout space while only
                            // one of them shows.
                            rlEmpty.setVisibility(View.INVISIBLE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            rlEmpty.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        // Unlike onSuccess, this path and onFailure leave mData and the adapter
                        // unchanged and only swap which view is visible.
                        rlEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailure(Call<BaseCallModel<List<VisaBean>>> call, Throwable t) {
                        rlEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.INVISIBLE);
                    }
                });
    }

    private void delVisa() {
        ApiRequest.getApi().visaDelete(RequestUtils.formatRequest(new UserIdBean(delId)))
                .enqueue(new RetrofitCallBack<List<String>>() {
                    @Override
                    public void onResponseSuccess() {
                        // The list is refetched from the server after a delete rather than having
                        // the row removed locally.
                        super.onResponseSuccess();
                        requestNet();
                    }

                    @Override
                    public void onSuccess(List<String> response) {
                    }
                });
    }

    private void initRecycleView() {
        mData = new ArrayList<>();
        VisasAdapter adapter = new VisasAdapter(R.layout.item_visa, mData);
        // HFAdapter wraps VisasAdapter so the add view can be appended as a footer after all
        // records.
        hfAdapter = new HFAdapter(adapter);

        View addView = ResourceUtils.getView(mContext, null, R.layout.view_add_visa);
        addView.findViewById(R.id.flAdd).setOnClickListener(this);
        hfAdapter.addFootView(addView);

        DividerItemDecoration divider = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        // Spacing between rows comes from the divider edge: 2dp converted to pixels, drawn in a
        // transparent colour.
        divider.setEdge(DpUtils.dip2px(2.0F), ResourceUtils.getColor(R.color.transparent));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(hfAdapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, Object data, int itemPosition) {
                ActivitySkipUtils.skipVisaInfoAdd(VisaInfoActivity.this, 101, ((VisaBean) data).getId());
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, Object data, int itemPosition) {
                // The id is saved before the dialog opens because the dialog's buttons receive no
                // record, so confirming later deletes whatever id is stored here.
                delId = ((VisaBean) data).getId();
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
        delDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm starts the delete request, and the reload happens only when delVisa's
                // callback reports success.
                delVisa();
            }
        });
    }
}
