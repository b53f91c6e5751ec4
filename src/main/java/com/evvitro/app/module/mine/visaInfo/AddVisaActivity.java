/*
 * Form for adding or editing a visa record, where id picks the mode: -1 means a new record, any
 * other value edits the record with that id. ARouter fills id in onCreate before initData and
 * requestNet, which both branch on it; in edit mode requestNet fetches visaDetail and setData
 * fills both the fields and the views. Country rows open a picker whose answer returns through
 * onActivityResult, and one shared date dialog writes into whichever date dateType names. Saving
 * copies the text boxes into fields (getData), checks the required ones (checkData), builds a
 * VisaBean and sends visaAdd or visaUpdate, then goes to the visa info screen.
 */
package com.evvitro.app.module.mine.visaInfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.http.model.mine.VisaBean;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ResourceUtils;
import com.evvitro.app.util.ToastUtil;
import com.evvitro.app.widget.selectview.DateSelectDialog;
import com.evvitro.app.widget.selectview.SelectListener;

public class AddVisaActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * -1 marks add mode; any other value is the record id used for visaDetail and visaUpdate.
     */
    @Autowired
    long id = -1;

    private RelativeLayout rlGender;
    private RelativeLayout rlCountry;
    private RelativeLayout rlBirth;
    private RelativeLayout rlIssueDate;
    private RelativeLayout rlEffectiveDate;
    private RelativeLayout flFrequency;

    private ImageView ivMore;

    private EditText etName;
    private EditText etEnFirstName;
    private EditText etEnLastName;
    private EditText etCardCode;

    private TextView tvDestination;
    private TextView tvValidityPeriod;
    private TextView tvCountry;
    private TextView tvBirth;
    private TextView tvIssueDate;
    private TextView tvEffectiveDate;

    private TextView tvMan;
    private TextView tvWoman;
    private TextView tvOnce;
    private TextView tvMany;

    private DateSelectDialog dateSelectDialog;
    /**
     * 1 validity period, 2 birth, 3 issue date, 4 effective date; it must be set before the dialog
     * is shown so the callback writes the right field, and -1 writes nothing.
     */
    private int dateType = -1;//选择的日期类型

    /**
     * Form state sent on save; the four text-box values are only copied in getData, while picker
     * values are stored the moment they are chosen.
     */
    private String nameStr;
    private String enFirstNameStr;
    private String enLastNameStr;
    private String cardCodeStr;
    private String destinationStr;
    private String validityPeriodStr;
    private String countryStr;
    private String birthStr;
    private String issueDateStr;
    private String effectiveDateStr;

    /**
     * Starts true without calling setSelectFillVisibility, so the first tap on rlSelectFill passes
     * false and hides the optional rows.
     */
    private boolean fillVisibility = true;//是否展示其他信息选项
    /**
     * 1 is male and 2 is female; sent as the bean's sex.
     */
    private int genderCode = 1;//默认性别:男
    /**
     * Sent verbatim as the entry count; setData compares against "多次" to pick the highlight.
     */
    private String frequencyStr = "一次";//默认签证入境次数:一次

    private Drawable selectDrawable;//选中样式时，字体的背景图
    private int defaultColor;//字体非选择状态颜色
    private int selectColor;//字体选中状态颜色

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Injection must run before initData and requestNet read id; without it id stays -1 and an
        // edit would open as a new entry.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_add_visa);
        findIds();
        initData();
        setListener();
        requestNet();
    }

    private void findIds() {
        rlGender = findViewById(R.id.rlGender);
        rlCountry = findViewById(R.id.rlCountry);
        rlBirth = findViewById(R.id.rlBirth);
        rlIssueDate = findViewById(R.id.rlIssueDate);
        rlEffectiveDate = findViewById(R.id.rlEffectiveDate);
        flFrequency = findViewById(R.id.flFrequency);
        ivMore = findViewById(R.id.ivMore);
        etName = findViewById(R.id.etName);
        etEnFirstName = findViewById(R.id.etEnFirstName);
        etEnLastName = findViewById(R.id.etEnLastName);
        etCardCode = findViewById(R.id.etCardCode);
        tvDestination = findViewById(R.id.tvDestination);
        tvValidityPeriod = findViewById(R.id.tvValidityPeriod);
        tvMan = findViewById(R.id.tvMan);
        tvWoman = findViewById(R.id.tvWoman);
        tvOnce = findViewById(R.id.tvOnce);
        tvMany = findViewById(R.id.tvMany);
        tvCountry = findViewById(R.id.tvCountry);
        tvBirth = findViewById(R.id.tvBirth);
        tvIssueDate = findViewById(R.id.tvIssueDate);
        tvEffectiveDate = findViewById(R.id.tvEffectiveDate);
    }

    private void initData() {
        if (id == -1) {
            ((TextView) findViewById(R.id.tvTitle)).setText("签证国家/地区");
        } else {
            ((TextView) findViewById(R.id.tvTitle)).setText("编辑签证信息");
        }
        selectDrawable = ResourceUtils.getDrawable(R.drawable.shape_rect_96d7ff);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        defaultColor = ResourceUtils.getColor(R.color.color_999999);
        selectColor = ResourceUtils.getColor(R.color.color_1E9BF0);
        // Created here, before setListener, so every date row already has a dialog to show when
        // tapped.
        initDialog();
    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.rlDestination).setOnClickListener(this);
        findViewById(R.id.rlValidityPeriod).setOnClickListener(this);
        findViewById(R.id.rlSelectFill).setOnClickListener(this);

        tvMan.setOnClickListener(this);
        tvWoman.setOnClickListener(this);
        tvOnce.setOnClickListener(this);
        tvMany.setOnClickListener(this);
        rlCountry.setOnClickListener(this);
        rlBirth.setOnClickListener(this);
        rlIssueDate.setOnClickListener(this);
        rlEffectiveDate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack: {//返回
                onBackPressed();
                break;
            }
            case R.id.rlDestination: {//国家地区
                // Request codes 101 and 102 are matched in onActivityResult to decide whether the
                // picked country becomes the destination or the nationality.
                ActivitySkipUtils.skipCountrySelect(this, 101);
                break;
            }
            case R.id.rlCountry: {//国籍
                ActivitySkipUtils.skipCountrySelect(this, 102);
                break;
            }
            case R.id.rlValidityPeriod: {//签证有效期
                // Unlike the three date rows below, the dialog is not preset from tvValidityPeriod
                // here.
                dateType = 1;
                dateSelectDialog.show();
                break;
            }
            case R.id.rlBirth: {//出生日期
                dateType = 2;
                // Presets the dialog from the row's current text so reopening starts at the date
                // already chosen.
                dateSelectDialog.setSelectDate(tvBirth.getText().toString());
                dateSelectDialog.show();
                break;
            }
            case R.id.rlIssueDate: {//签发日期
                dateType = 3;
                dateSelectDialog.setSelectDate(tvIssueDate.getText().toString());
                dateSelectDialog.show();
                break;
            }
            case R.id.rlEffectiveDate: {//有效日期
                dateType = 4;
                dateSelectDialog.setSelectDate(tvEffectiveDate.getText().toString());
                dateSelectDialog.show();
                break;
            }
            case R.id.tvMan: {//选择性别:男
                // Setting the value and the highlight together keeps genderCode and the visible
                // choice the same; the first argument to setSelectTextView is the one highlighted.
                genderCode = 1;
                setSelectTextView(tvMan, tvWoman);
                break;
            }
            case R.id.tvWoman: {//选择性别:女
                genderCode = 2;
                setSelectTextView(tvWoman, tvMan);
                break;
            }
            case R.id.tvOnce: {//签证入境次数:一次
                frequencyStr = "一次";
                setSelectTextView(tvOnce, tvMany);
                break;
            }
            case R.id.tvMany: {//签证入境次数:多次
                frequencyStr = "多次";
                setSelectTextView(tvMany, tvOnce);
                break;
            }
            case R.id.rlSelectFill:
                // Inverts the stored state, so each tap alternates between showing and hiding the
                // optional rows.
                setSelectFillVisibility(!fillVisibility);
                break;
            case R.id.tvSave: {//保存
                // The same id check as initData picks create or update, so title and save action
                // always agree.
                if (id == -1) {
                    add();
                } else {
                    update();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of the picker leaves both country fields
        // unchanged; the name arrives in the "contentStr" extra.
        if (resultCode == RESULT_OK) {
            String countryName = data.getStringExtra("contentStr");
            switch (requestCode) {
                case 101://目的地
                    destinationStr = countryName;
                    tvDestination.setText(countryName);
                    break;
                case 102://国籍
                    countryStr = countryName;
                    tvCountry.setText(countryName);
                    break;
                default:
                    break;
            }
        }
    }

    //获取数据详情
    private void requestNet() {
        // Add mode has nothing to load.
        if (id == -1) {
            return;
        }
        // The id is wrapped in UserIdBean and formatted by RequestUtils; on success the returned
        // bean fills the form through setData.
        ApiRequest.getApi().visaDetail(RequestUtils.formatRequest(new UserIdBean(id))).enqueue(new RetrofitCallBack<VisaBean>() {
            @Override
            public void onSuccess(VisaBean bean) {
                setData(bean);
            }
        });
    }

    /**
     * 新增
     */
    private void add() {
        // getData must come before checkData, because the text boxes are only copied into the
        // fields here; picker fields are already set.
        getData();
        if (!checkData()) {
            return;
        }
        VisaBean bean = getRequestBean();
        // Navigation runs in onResponseSuccess; onSuccess is empty, so the returned string is not
        // used.
        ApiRequest.getApi().visaAdd(RequestUtils.formatRequest(bean)).enqueue(new RetrofitCallBack<String>() {
            @Override
            public void onResponseSuccess() {
                super.onResponseSuccess();
                ActivitySkipUtils.skipVisaInfo();
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    /**
     * 编辑
     */
    private void update() {
        getData();
        if (!checkData()) {
            return;
        }
        VisaBean bean = getRequestBean();
        // The only difference from add(): the bean carries the record id so the update targets
        // that record.
        bean.setId(id);
        ApiRequest.getApi().visaUpdate(RequestUtils.formatRequest(bean)).enqueue(new RetrofitCallBack<String>() {
            @Override
            public void onResponseSuccess() {
                super.onResponseSuccess();
                ActivitySkipUtils.skipVisaInfo();
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    private void initDialog() {
        dateSelectDialog = new DateSelectDialog(mContext);
        dateSelectDialog.setOnSelectListener(new SelectListener<String>() {
            @Override
            public void onSelect(String result, String second, String third) {
                // Only the first result string is used; a result arriving while dateType is -1 is
                // dropped.
                switch (dateType) {
                    case 1://签证有效期
                        validityPeriodStr = result;
                        tvValidityPeriod.setText(validityPeriodStr);
                        break;
                    case 2://出生日期
                        birthStr = result;
                        tvBirth.setText(birthStr);
                        break;
                    case 3://签发日期
                        issueDateStr = result;
                        tvIssueDate.setText(issueDateStr);
                        break;
                    case 4://有效日期
                        effectiveDateStr = result;
                        tvEffectiveDate.setText(effectiveDateStr);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //设置选中样式
    private void setSelectTextView(TextView selectView, TextView otherView) {
        // The chosen view gets the drawable at its bottom edge and the selected colour, the other
        // loses both, so each pair acts like a two-way radio choice.
        selectView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, selectDrawable);
        otherView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        selectView.setTextColor(selectColor);
        otherView.setTextColor(defaultColor);
    }

    //展示/隐藏需要填写信息
    private void setSelectFillVisibility(boolean fillVisibility) {
        // Stored so the next rlSelectFill tap can invert it.
        this.fillVisibility = fillVisibility;
        if (fillVisibility) {
            ivMore.setImageResource(R.drawable.icon_more_top);
            rlGender.setVisibility(View.VISIBLE);
            rlCountry.setVisibility(View.VISIBLE);
            rlBirth.setVisibility(View.VISIBLE);
            rlIssueDate.setVisibility(View.VISIBLE);
            rlEffectiveDate.setVisibility(View.VISIBLE);
            flFrequency.setVisibility(View.VISIBLE);
        } else {
            ivMore.setImageResource(R.drawable.icon_more_bottom);
            rlGender.setVisibility(View.GONE);
            rlCountry.setVisibility(View.GONE);
            rlBirth.setVisibility(View.GONE);
            rlIssueDate.setVisibility(View.GONE);
            rlEffectiveDate.setVisibility(View.GONE);
            flFrequency.setVisibility(View.GONE);
        }
    }

    //设置数据
    private void setData(VisaBean bean) {
        // Loaded values go into the fields as well as the views, so saving without edits resends
        // them; getData later re-reads only the four text boxes.
        nameStr = bean.getEntName();
        enFirstNameStr = bean.getEntEnFirstName();
        enLastNameStr = bean.getEntEnName();
        cardCodeStr = bean.getPassportNum();
        destinationStr = bean.getDestination();
        validityPeriodStr = bean.getValidDate();
        genderCode = bean.getSex();
        countryStr = bean.getNational();
        birthStr = bean.getBirthday();
        issueDateStr = bean.getIssueDate();
        effectiveDateStr = bean.getEffectDate();
        frequencyStr = bean.getEntryTimes();

        etName.setText(nameStr);
        if (!TextUtils.isEmpty(nameStr)) {
            // Moves the cursor to the end of the name; skipped for an empty or null name.
            etName.setSelection(nameStr.length());
        }
        etEnFirstName.setText(enFirstNameStr);
        etEnLastName.setText(enLastNameStr);
        etCardCode.setText(cardCodeStr);
        tvDestination.setText(destinationStr);
        tvValidityPeriod.setText(validityPeriodStr);
        tvCountry.setText(countryStr);
        tvBirth.setText(birthStr);
        tvIssueDate.setText(issueDateStr);
        tvEffectiveDate.setText(effectiveDateStr);

        // Any sex other than 1 highlights female, and any entry count other than "多次", null
        // included, highlights once.
        if (genderCode == 1) {//男
            setSelectTextView(tvMan, tvWoman);
        } else {
            setSelectTextView(tvWoman, tvMan);
        }
        if ("多次".equals(frequencyStr)) {
            setSelectTextView(tvMany, tvOnce);
        } else {
            setSelectTextView(tvOnce, tvMany);
        }
    }

    private void getData() {
        nameStr = etName.getText().toString();
        enFirstNameStr = etEnFirstName.getText().toString();
        enLastNameStr = etEnLastName.getText().toString();
        cardCodeStr = etCardCode.getText().toString();
    }

    /**
     * Checks run in order and stop at the first gap with a toast; e.g. name filled but English
     * surname empty shows "请填写英文姓", returns false, and no request is sent. Nationality, birth,
     * issue and effective dates are not checked.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtil.showShort(mContext, "请填写中文姓名");
            return false;
        }
        if (TextUtils.isEmpty(enFirstNameStr)) {
            ToastUtil.showShort(mContext, "请填写英文姓");
            return false;
        }
        if (TextUtils.isEmpty(enLastNameStr)) {
            ToastUtil.showShort(mContext, "请填写英文名");
            return false;
        }
        if (TextUtils.isEmpty(cardCodeStr)) {
            ToastUtil.showShort(mContext, "请填写护照号码");
            return false;
        }
        if (TextUtils.isEmpty(destinationStr)) {
            ToastUtil.showShort(mContext, "请选择目的地");
            return false;
        }
        if (TextUtils.isEmpty(validityPeriodStr)) {
            ToastUtil.showShort(mContext, "请选择签证有效日期");
            return false;
        }
        return true;
    }

    @NonNull
    private VisaBean getRequestBean() {
        VisaBean bean = new VisaBean();
        bean.setEntName(nameStr);
        bean.setEntEnFirstName(enFirstNameStr);
        bean.setEntEnName(enLastNameStr);
        bean.setPassportNum(cardCodeStr);
        bean.setDestination(destinationStr);
        bean.setValidDate(validityPeriodStr);
        bean.setSex(genderCode);
        bean.setNational(countryStr);
        bean.setBirthday(birthStr);
        bean.setIssueDate(issueDateStr);
        bean.setEffectDate(effectiveDateStr);
        bean.setEntryTimes(frequencyStr);
        return bean;
    }
}
