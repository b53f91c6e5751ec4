/*
 * Shows a form for one drug entry (name, symptom, days, frequency and dosage), either to create it
 * or to edit an existing one. onCreate fills the intent extras through ARouter, binds the views
 * and then calls requestNet, which loads the entry into the form only when id is set. The save
 * button sends the click to save or update by the same id test. Both paths run getData, checkData
 * and getRequestBean in that order, because the last two read the string fields that getData
 * fills. When the server accepts the request, both paths open the archive detail for userId.
 */
package com.evvitro.app.module.mine.healthyArchives;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.mine.HealthyDrugBean;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ToastUtil;

import java.util.List;

public class AddDrugActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private EditText etName, etSymptom, etDay, etFrequency, etStartTime, etEndTime, etDosage;
    private String nameStr, symptomStr, dayStr, frequencyStr, startTimetr, endTimetr, dosageStr;
    /**
     * Archive owner. It stays -1 when the intent has no "userId" extra. It is sent as basicsId and
     * passed to the detail screen after saving.
     */
    long userId = -1;
    /**
     * -1 means a new entry. Any other value makes requestNet load that entry and makes the save
     * button call update instead of save.
     */
    long id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before requestNet and any click, since both branch on id and use userId that
        // this sets from the intent.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_add_drug);
        // Must come before requestNet, because its callback writes into these EditTexts through
        // setData.
        findIds();
        initData();
        setListener();
        requestNet();
    }

    private void findIds() {
        etName = (EditText) findViewById(R.id.etName);
        etSymptom = (EditText) findViewById(R.id.etSymptom);
        etDay = (EditText) findViewById(R.id.etDay);
        etFrequency = (EditText) findViewById(R.id.etFrequency);
        etStartTime = (EditText) findViewById(R.id.etStartTime);
        etEndTime = (EditText) findViewById(R.id.etEndTime);
        etDosage = (EditText) findViewById(R.id.etDosage);
    }

    private void initData() {
        ((TextView) findViewById(R.id.tvTitle)).setText("药品信息");
    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSave:
                // Same test as in requestNet: an id taken from the intent means the entry already
                // exists.
                if (id == -1) {
                    save();
                } else {
                    update();
                }
                break;
        }
    }

    private void requestNet() {
        // A new entry has nothing to load, so the form stays empty.
        if (id == -1) {
            return;
        }
        // The entry's own id, not the user id, is wrapped in UserIdBean for the detail request.
        UserIdBean idBean = new UserIdBean(id);
        ApiRequest.getApi().healthDrugDetail(RequestUtils.formatRequest(idBean)).enqueue(new RetrofitCallBack<HealthyDrugBean>() {
            @Override
            public void onSuccess(HealthyDrugBean healthyDrugBean) {
                setData(healthyDrugBean);
            }
        });
    }

    //添加药品基本信息
    private void save() {
        getData();
        if (!checkData()) {
            return;
        }
        HealthyDrugBean healthyDrugBean = getRequestBean();
        ApiRequest.getApi().healthDrugAdd(RequestUtils.formatRequest(healthyDrugBean)).enqueue(new RetrofitCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {

            }

            @Override
            public void onResponseSuccess() {
                super.onResponseSuccess();
                //跳转到健康档案详情
                ActivitySkipUtils.skipHealthyArchiveInfo(userId);
            }
        });
    }

    //修改药品基本信息
    private void update() {
        getData();
        if (!checkData()) {
            return;
        }
        HealthyDrugBean healthyDrugBean = getRequestBean();
        // The only difference from save: the entry id is set so the server changes that entry.
        healthyDrugBean.setId(id);
        ApiRequest.getApi().healthDrugUpdate(RequestUtils.formatRequest(healthyDrugBean)).enqueue(new RetrofitCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {

            }

            @Override
            public void onResponseSuccess() {
                super.onResponseSuccess();
                //跳转到健康档案详情
                ActivitySkipUtils.skipHealthyArchiveInfo(userId);
            }
        });
    }

    //设置数据
    private void setData(HealthyDrugBean healthyDrugBean) {
        String name = healthyDrugBean.getTitle();
        etName.setText(name);
        // Puts the cursor after the loaded name. For "Aspirin" that is position 7.
        etName.setSelection(name.length());
        etSymptom.setText(healthyDrugBean.getCure());
        // Appending "" turns the numeric day and count into text for the EditText. The start and
        // end time fields are not filled.
        etDay.setText(healthyDrugBean.getDay() + "");
        etFrequency.setText(healthyDrugBean.getNumber() + "");
        etDosage.setText(healthyDrugBean.getQuantity());
    }

    //获取界面上的数据
    private void getData() {
        nameStr = etName.getText().toString();
        symptomStr = etSymptom.getText().toString();
        dayStr = etDay.getText().toString();
        frequencyStr = etFrequency.getText().toString();
        startTimetr = etStartTime.getText().toString();
        endTimetr = etEndTime.getText().toString();
        dosageStr = etDosage.getText().toString();
    }

    /**
     * Only checks that fields are non-empty. The checks run in order and stop at the first
     * failure: one toast, then false, and the request is not sent.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtil.showShort(mContext, "请输入药品名称");
            return false;
        } else if (TextUtils.isEmpty(symptomStr)) {
            ToastUtil.showShort(mContext, "请输入对应病症");
            return false;
        } else if ((TextUtils.isEmpty(dayStr)) || (TextUtils.isEmpty(frequencyStr)) || (TextUtils.isEmpty
                (dosageStr))) {
            ToastUtil.showShort(mContext, "请输入服用频率");
            return false;
        }
        return true;
    }

    //封装请求体
    private HealthyDrugBean getRequestBean() {
        HealthyDrugBean healthyDrugBean = new HealthyDrugBean();
        healthyDrugBean.setBasicsId(userId);
        healthyDrugBean.setTitle(nameStr);
        healthyDrugBean.setCure(symptomStr);
        // Converts the day text to an int, so "7" becomes 7. Only emptiness was checked before
        // this.
        healthyDrugBean.setDay(Integer.parseInt(dayStr));
        healthyDrugBean.setNumber(Integer.parseInt(frequencyStr));
        healthyDrugBean.setQuantity(dosageStr);
        return healthyDrugBean;
    }

}
