package com.evvitro.app.module.mine.healthyArchives;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.mine.HealthyArchiveBean;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ToastUtil;
import com.evvitro.app.util.entry.SerializableMap;
import com.evvitro.app.widget.selectview.DateSelectDialog;
import com.evvitro.app.widget.selectview.GenderSelectDialog;
import com.evvitro.app.widget.selectview.RelativeSelectDialog;
import com.evvitro.app.widget.selectview.SelectListener;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Shows a form to create or edit a health archive: relation, name, gender and birth date. With id
 * -1 it opens empty under a "new" title. Otherwise it uses an "edit" title and fills the form from
 * the params map (keys "relative", "name", "gender", "birth"). Name is changed on a separate
 * screen whose result comes back under request code 101. Relation, gender and birth are picked in
 * dialogs that write straight into the text views. Save reads those views, checks them, posts an
 * add or an update, then opens the archive detail and posts EventBus refresh events.
 */
public class AddHealthyArchiveActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * -1 selects create mode in the title, in onClick and in initData. Any other value is the
     * archive being edited.
     */
    long id = -1;
    /**
     * Holds the prefill values for edit mode. It is null when the intent has no "params" extra.
     */
    SerializableMap params;
    private TextView tvRelative, tvName, tvGender, tvBirth;
    private RelativeSelectDialog relativeDialog;
    private DateSelectDialog birthDialog;
    private GenderSelectDialog genderDialog;
    private Context mContext;
    private String relative, name, gender, birth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must precede initData, which branches on id and reads params that this sets.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_add_healthy_archive);
        // The text views must exist before initDialog hands them to the dialogs and before the
        // prefill writes into them.
        findIds();
        initData();
        setListener();
        requestNet();
    }

    private void findIds() {
        tvRelative = (TextView) findViewById(R.id.tvRelative);
        tvName = (TextView) findViewById(R.id.tvName);
        tvGender = (TextView) findViewById(R.id.tvGender);
        tvBirth = (TextView) findViewById(R.id.tvBirth);
    }

    private void initData() {
        // Creates the dialogs first, because the prefill below calls setSelectData and
        // setSelectDate on them.
        initDialog();
        if (id == -1) {
            ((TextView) findViewById(R.id.tvTitle)).setText("新建健康档案");
        } else {
            ((TextView) findViewById(R.id.tvTitle)).setText("编辑健康档案");
            // In edit mode without params, the form stays empty but save still calls update with
            // this id.
            if (params != null) {
                Map<String, String> data = params.getMap();
                tvRelative.setText(data.get("relative"));
                // Reads back from the view, so the relation dialog opens on the value being
                // edited.
                relativeDialog.setSelectData(tvRelative.getText().toString());
                tvName.setText(data.get("name"));
                tvGender.setText(data.get("gender"));
                genderDialog.setSelectData(tvGender.getText().toString());
                tvBirth.setText(data.get("birth"));
                birthDialog.setSelectDate(tvBirth.getText().toString());
            }
        }
    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.rlName).setOnClickListener(this);
        findViewById(R.id.rlRelative).setOnClickListener(this);
        findViewById(R.id.rlGender).setOnClickListener(this);
        findViewById(R.id.rlBirth).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSave:
                if (id == -1) {
                    save();
                } else {
                    update();
                }
                break;
            case R.id.rlName:
                //姓名
                ActivitySkipUtils.skipEditInfo(AddHealthyArchiveActivity.this, 101, "姓名", tvName.getText()
                        .toString(), 0);
                break;
            case R.id.rlRelative:
                //与您关系
                relativeDialog.show();
                break;
            case R.id.rlGender:
                //性别
                genderDialog.show();
                break;
            case R.id.rlBirth:
                //出生日期
                birthDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK leaves the name unchanged. data is only read after this
        // check.
        if (resultCode == RESULT_OK) {
            String contentStr = data.getStringExtra("contentStr");
            switch (requestCode) {
                // 101 is the name editor started in onClick. Other request codes are ignored.
                case 101:
                    tvName.setText(contentStr);
                    break;
            }
        }
    }

    private void requestNet() {

    }

    //添加
    private void save() {
        getData();
        if (!checkData()) return;

        HealthyArchiveBean healthyArchiveBean = getRequestBean();
        ApiRequest.getApi().healthArchiveAdd(RequestUtils.formatRequest(healthyArchiveBean)).enqueue(new RetrofitCallBack<Long>() {
            @Override
            public void onSuccess(Long basicsId) {
                //跳转到健康档案详情
                ActivitySkipUtils.skipHealthyArchiveInfo(basicsId);
                EventBus.getDefault().post(true, "msg_event_refresh_healthy_archives");
                EventBus.getDefault().post(true, "msg_event_refresh_healthy_archives_Scroll");
                AddHealthyArchiveActivity.this.finish();
            }
        });
    }

    //修改
    private void update() {
        getData();
        if (!checkData()) return;

        HealthyArchiveBean healthyArchiveBean = getRequestBean();
        // Unlike save, the request carries the existing id so the server changes that archive.
        healthyArchiveBean.setId(id);
        ApiRequest.getApi().healthArchiveUpdate(RequestUtils.formatRequest(healthyArchiveBean)).enqueue(new RetrofitCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {

            }

            @Override
            public void onResponseSuccess() {
                //跳转到健康档案详情
                ActivitySkipUtils.skipHealthyArchiveInfo(AddHealthyArchiveActivity.this.id);
                EventBus.getDefault().post(true, "msg_event_refresh_healthy_info");
                EventBus.getDefault().post(true, "msg_event_refresh_healthy_archives");
            }
        });
    }

    //获取界面上的数据
    private void getData() {
        // The text views are the only store of current values, because the dialogs, the name
        // editor and the prefill all write into them.
        relative = tvRelative.getText().toString();
        name = tvName.getText().toString();
        gender = tvGender.getText().toString();
        birth = tvBirth.getText().toString();
    }

    /**
     * Checks run in form order and stop at the first empty field, which gets its own toast.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(relative)) {
            ToastUtil.showShort(mContext, "请填写与您的关系");
            return false;
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mContext, "请填写姓名");
            return false;
        } else if (TextUtils.isEmpty(gender)) {
            ToastUtil.showShort(mContext, "请选择性别");
            return false;
        } else if (TextUtils.isEmpty(birth)) {
            ToastUtil.showShort(mContext, "请选择出生日期");
            return false;
        }
        return true;
    }

    //封装请求体
    private HealthyArchiveBean getRequestBean() {
        HealthyArchiveBean healthyArchiveBean = new HealthyArchiveBean();
        // Sends the displayed texts as they are: relative as relation, gender as sex and birth as
        // birthTime.
        healthyArchiveBean.setRelation(relative);
        healthyArchiveBean.setName(name);
        healthyArchiveBean.setSex(gender);
        healthyArchiveBean.setBirthTime(birth);
        return healthyArchiveBean;
    }

    private void initDialog() {
        relativeDialog = new RelativeSelectDialog(mContext);
        relativeDialog.setTvRelative(tvRelative);

        birthDialog = new DateSelectDialog(mContext);
        // Only the first of the three strings (the date) is used.
        birthDialog.setOnSelectListener(new SelectListener<String>() {
            @Override
            public void onSelect(String date, String second, String third) {
                if (tvBirth != null) {
                    tvBirth.setText(date);
                }
            }
        });

        genderDialog = new GenderSelectDialog(mContext);
        genderDialog.setOnSelectListener(new SelectListener<String>() {
            @Override
            public void onSelect(String gender, String second, String third) {
                // The selected gender text is shown in the view, where getData later picks it up
                // for the request.
                if (tvGender != null) {
                    tvGender.setText(gender);
                }
            }
        });
    }
}
