/*
 * Edits the basic health-archive information: height, weight, marriage, allergy history, and five
 * female-only rows (last menstruation date, average cycle, average duration, children, pregnancy).
 * Row TextViews hold the values, filled by number, day, date and bottom-sheet pickers; the shared
 * day and yes/no pickers rely on dayType and whetherType, set in onClick, to know which row to
 * fill. setData fills the form from an archive supplied from outside and sets male, which hides
 * the female rows and drops them from validation. save snapshots the text, validates it, parses
 * the numeric fields to int and sends an update under the activity's id.
 */
package com.evvitro.app.module.mine.healthyArchives.fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.base.BaseFragment;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.mine.HealthyArchiveBean;
import com.evvitro.app.module.mine.healthyArchives.HealthyInfoActivity;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ToastUtil;
import com.evvitro.app.widget.BottomSheetDialogView;
import com.evvitro.app.widget.selectview.DateSelectDialog;
import com.evvitro.app.widget.selectview.DaySelectDialog;
import com.evvitro.app.widget.selectview.NumSelectDialog;
import com.evvitro.app.widget.selectview.SelectDataFormatUtils;
import com.evvitro.app.widget.selectview.SelectListener;

import java.util.Arrays;
import java.util.List;

/**
 * 健康档案_基础信息
 **/

public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Snapshot of the row texts filled by getData; lastTimeStr is also written by the date picker,
     * but getData overwrites it from tvLastTime before every check.
     */
    private String heightStr, WeightStr, marriageStr, irritabilityStr, lastTimeStr, periodStr, durationStr, bredStr, pregnantStr;
    private TextView tvHeight, tvWeight, tvMarriage, tvIrritability, tvLastTime, tvPeriod, tvDuration, tvBred, tvPregnant;
    /**
     * These five rows are the female-only ones that setData hides or shows; rlLastTime also serves
     * as the marker that findIds has run.
     */
    private RelativeLayout rlLastTime, rlPeriod, rlDuration, rlBred, rlPregnant;

    private NumSelectDialog heightDialog, weightDialog;
    private DaySelectDialog daySelectDialog;
    private DateSelectDialog lastTimeDialog;

    private HealthyInfoActivity mActivity;
    private BottomSheetDialogView marriageDialog, whetherDialog;
    /**
     * whetherType: 1 allergy, 2 children, 3 pregnancy. dayType: 1 average cycle, 2 average
     * duration. Each is set in onClick just before its shared dialog is shown.
     */
    private int whetherType, dayType;

    /**
     * Starts false, so until setData reports "男" all five female rows are required by checkData.
     */
    private boolean male;

    /** An archive given to setData before the views existed. */
    private HealthyArchiveBean pendingData;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflaterContentView(R.layout.fragment_personal_info, inflater, container);
    }

    @Override
    protected void findIds() {
        tvHeight = findId(R.id.tvHeight);
        tvWeight = findId(R.id.tvWeight);
        tvMarriage = findId(R.id.tvMarriage);
        tvIrritability = findId(R.id.tvIrritability);
        rlLastTime = findId(R.id.rlLastTime);
        tvLastTime = findId(R.id.tvLastTime);
        rlPeriod = findId(R.id.rlPeriod);
        tvPeriod = findId(R.id.tvPeriod);
        rlDuration = findId(R.id.rlDuration);
        tvDuration = findId(R.id.tvDuration);
        rlBred = findId(R.id.rlBred);
        tvBred = findId(R.id.tvBred);
        rlPregnant = findId(R.id.rlPregnant);
        tvPregnant = findId(R.id.tvPregnant);
    }

    @Override
    protected void initData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // save reads the archive id through mActivity, so saving depends on this assignment.
            mActivity = (HealthyInfoActivity) activity;
        }
        initDialog();
    }

    @Override
    protected void setListeners() {
        setOnClickListener(R.id.tvSave, this);
        setOnClickListener(R.id.rlHeight, this);
        setOnClickListener(R.id.rlWeight, this);
        setOnClickListener(R.id.rlMarriage, this);
        setOnClickListener(R.id.rlIrritability, this);
        // These five rows are wired through their fields because setData toggles their visibility;
        // the other rows are wired by id.
        rlLastTime.setOnClickListener(this);
        rlPeriod.setOnClickListener(this);
        rlDuration.setOnClickListener(this);
        rlBred.setOnClickListener(this);
        rlPregnant.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlIrritability://是否有过敏史
                whetherType = 1;
                whetherDialog.show();
                break;
            case R.id.rlBred://是否已育
                whetherType = 2;
                whetherDialog.show();
                break;
            case R.id.rlPregnant://是否怀孕中
                whetherType = 3;
                whetherDialog.show();
                break;
            case R.id.rlLastTime://末次月经周期
                lastTimeDialog.show();
                break;
            case R.id.rlDuration://平均月经时长
                dayType = 2;
                // The shared day dialog is preset with the target row's current text, so it opens
                // at the stored value for that row, e.g. "28" for the cycle row.
                daySelectDialog.setSelectData(tvDuration.getText().toString());
                daySelectDialog.show();
                break;
            case R.id.rlPeriod://平均月经周期
                dayType = 1;
                daySelectDialog.setSelectData(tvPeriod.getText().toString());
                daySelectDialog.show();
                break;
            case R.id.rlHeight://身高
                heightDialog.show();
                break;
            case R.id.rlWeight://体重
                weightDialog.show();
                break;
            case R.id.rlMarriage://婚姻
                marriageDialog.show();
                break;
            case R.id.tvSave://保存
                save();
                break;
        }
    }

    /**
     * Nothing is fetched here. The form is filled when setData is called with a loaded archive, or
     * here with the archive that setData kept because it came before the views.
     */
    @Override
    public void requestNet() {
        if (pendingData != null) {
            setData(pendingData);
        }
    }

    private void save() {
        getData();
        if (!checkData()) {
            return;
        }
        // The id is read only after validation passes, and is set as the archive's own id for the
        // update.
        long id = mActivity.getId();
        HealthyArchiveBean requestBean = getRequestBean();
        requestBean.setId(id);
        ApiRequest.getApi().healthArchiveUpdate(RequestUtils.formatRequest(requestBean)).enqueue(new RetrofitCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {

            }

            @Override
            public void onResponseSuccess() {
                ToastUtil.showShort(mContext, "保存成功");
            }
        });

    }

    private void initDialog() {
        heightDialog = new NumSelectDialog(mContext);
        heightDialog.setTitleStr("  身高：");
        heightDialog.setOnSelectListener(new SelectListener<String>() {
            @Override
            public void onSelect(String first, String two, String three) {
                // The picker's three column values are combined into one int by numFormat, and the
                // row shows its decimal form; onSelect in this class only ever writes digits
                // there, and parseInt later reads them back.
                int numFormat = SelectDataFormatUtils.numFormat(first, two, three);
                tvHeight.setText(numFormat + "");
            }
        });

        weightDialog = new NumSelectDialog(mContext);
        weightDialog.setTitleStr("  体重：");
        weightDialog.setOnSelectListener(new SelectListener<String>() {
            @Override
            public void onSelect(String first, String two, String three) {
                int numFormat = SelectDataFormatUtils.numFormat(first, two, three);
                tvWeight.setText(numFormat + "");
            }
        });


        daySelectDialog = new DaySelectDialog(mContext);
        daySelectDialog.setTitleStr("  天数：");
        daySelectDialog.setOnSelectListener(new SelectListener<String>() {
            @Override
            public void onSelect(String first, String two, String three) {
                // Only the first column is used; dayType chooses whether it becomes the cycle
                // length or the period duration.
                switch (dayType) {
                    case 1://月经周期
                        tvPeriod.setText(first);
                        break;
                    case 2://月经时长
                        tvDuration.setText(first);
                        break;
                }
            }
        });

        final String[] marriage = {"未婚", "已婚",};
        marriageDialog = new BottomSheetDialogView(mContext, Arrays.asList(marriage), new BottomSheetDialogView.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                tvMarriage.setText(marriage[position]);
            }
        });

        final String[] whetherArr = {"是", "否",};
        whetherDialog = new BottomSheetDialogView(mContext, Arrays.asList(whetherArr), new BottomSheetDialogView.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                switch (whetherType) {
                    case 1://过敏
                        tvIrritability.setText(whetherArr[position]);
                        break;
                    case 2://已育
                        tvBred.setText(whetherArr[position]);
                        break;
                    case 3://怀孕
                        tvPregnant.setText(whetherArr[position]);
                        break;
                }
            }
        });

        lastTimeDialog = new DateSelectDialog(mContext);

        lastTimeDialog.setOnSelectListener(new SelectListener<String>() {
            @Override
            public void onSelect(String first, String two, String three) {
                // Stores the date string both in lastTimeStr and on screen; the on-screen text is
                // what save uses.
                lastTimeStr = first;
                tvLastTime.setText(lastTimeStr);
            }
        });
    }


    /**
     * Fills the form from a loaded archive. If called before findIds has bound the views (rlLastTime
     * is still null then), it keeps the archive for requestNet, which runs once they exist. Sex
     * "男" hides the five female-only rows and sets male so checkData skips them. Any other value,
     * including null, shows those rows and requires them.
     */
    public void setData(HealthyArchiveBean data) {
        // rlLastTime is still null here only before findIds has run.
        if (rlLastTime == null) {
            pendingData = data;
            return;
        }
        // Clearing the kept archive stops a later requestNet from filling the form again with
        // stale data.
        pendingData = null;
        if ("男".equals(data.getSex())) {
            male = true;
            rlLastTime.setVisibility(View.GONE);
            rlPeriod.setVisibility(View.GONE);
            rlDuration.setVisibility(View.GONE);
            rlBred.setVisibility(View.GONE);
            rlPregnant.setVisibility(View.GONE);
        } else {
            male = false;
            rlLastTime.setVisibility(View.VISIBLE);
            rlPeriod.setVisibility(View.VISIBLE);
            rlDuration.setVisibility(View.VISIBLE);
            rlBred.setVisibility(View.VISIBLE);
            rlPregnant.setVisibility(View.VISIBLE);
        }

        // Null or non-positive height leaves the row as it was. Example: stature 170 shows "170"
        // and presets heightDialog to "170" so it opens there.
        if (data.getStature() != null && data.getStature() > 0) {
            tvHeight.setText(data.getStature() + "");
            heightDialog.setSelectData(tvHeight.getText().toString());
        }

        if (data.getWeight() != null && data.getWeight() > 0) {
            tvWeight.setText(data.getWeight() + "");
            weightDialog.setSelectData(tvWeight.getText().toString());
        }

        // Empty strings are skipped the same way, so a missing value never blanks a row that
        // already has text.
        if (!TextUtils.isEmpty(data.getMarriage())) {
            tvMarriage.setText(data.getMarriage());
        }
        if (!TextUtils.isEmpty(data.getHasAllergy())) {
            tvIrritability.setText(data.getHasAllergy());
        }
        if (!TextUtils.isEmpty(data.getHasChild())) {
            tvBred.setText(data.getHasChild());
        }
        if (!TextUtils.isEmpty(data.getHasWithChild())) {
            tvPregnant.setText(data.getHasWithChild());
        }
        // The date dialog is preset from the text just shown, so it opens at the stored date.
        if (!TextUtils.isEmpty(data.getLastMenstruationTime())) {
            tvLastTime.setText(data.getLastMenstruationTime());
            lastTimeDialog.setSelectDate(tvLastTime.getText().toString());
        }
        // Period and duration are shown only when positive; the day dialog is preset from these
        // texts later, when the row is tapped.
        if (data.getAvgMenstruationPeriod() != null && data.getAvgMenstruationPeriod() > 0) {
            tvPeriod.setText(data.getAvgMenstruationPeriod() + "");
        }
        if (data.getAvgMenstruationDay() != null  && data.getAvgMenstruationDay() > 0) {
            tvDuration.setText(data.getAvgMenstruationDay() + "");
        }


    }

    private void getData() {
        heightStr = tvHeight.getText().toString();
        WeightStr = tvWeight.getText().toString();
        marriageStr = tvMarriage.getText().toString();
        irritabilityStr = tvIrritability.getText().toString();
        lastTimeStr = tvLastTime.getText().toString();
        periodStr = tvPeriod.getText().toString();
        durationStr = tvDuration.getText().toString();
        bredStr = tvBred.getText().toString();
        pregnantStr = tvPregnant.getText().toString();
    }

    /**
     * Checks run in screen order and stop at the first empty field with one toast. When male is
     * true the last five checks are skipped, so a man's form needs only height, weight, marriage
     * and allergy.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(heightStr)) {
            ToastUtil.showShort(mContext, "请填写身高");
            return false;
        }
        if (TextUtils.isEmpty(WeightStr)) {
            ToastUtil.showShort(mContext, "请填写体重");
            return false;
        }

        if (TextUtils.isEmpty(marriageStr)) {
            ToastUtil.showShort(mContext, "请填写婚姻");
            return false;
        }

        if (TextUtils.isEmpty(irritabilityStr)) {
            ToastUtil.showShort(mContext, "请选择是否有过敏史");
            return false;
        }

        if (TextUtils.isEmpty(lastTimeStr) && !male) {
            ToastUtil.showShort(mContext, "请选择末次月经周期");
            return false;
        }

        if (TextUtils.isEmpty(periodStr) && !male) {
            ToastUtil.showShort(mContext, "请选择平均月经周期");
            return false;
        }

        if (TextUtils.isEmpty(durationStr) && !male) {
            ToastUtil.showShort(mContext, "请选择平均月经时长");
            return false;
        }

        if (TextUtils.isEmpty(bredStr) && !male) {
            ToastUtil.showShort(mContext, "请选择是否已育");
            return false;
        }

        if (TextUtils.isEmpty(pregnantStr) && !male) {
            ToastUtil.showShort(mContext, "请选择是否怀孕中");
            return false;
        }

        return true;
    }

    /**
     * Only non-empty fields are set, and visibility is not checked, so a hidden female row still
     * contributes if it holds text. Height, weight, cycle and duration are parsed as int, e.g.
     * "170" becomes 170.
     */
    private HealthyArchiveBean getRequestBean() {
        HealthyArchiveBean bean = new HealthyArchiveBean();

        if (!TextUtils.isEmpty(heightStr))
            bean.setStature(Integer.parseInt(heightStr));

        if (!TextUtils.isEmpty(WeightStr))
            bean.setWeight(Integer.parseInt(WeightStr));

        if (!TextUtils.isEmpty(marriageStr))
            bean.setMarriage(marriageStr);

        if (!TextUtils.isEmpty(irritabilityStr))
            bean.setHasAllergy(irritabilityStr);

        if (!TextUtils.isEmpty(lastTimeStr))
            bean.setLastMenstruationTime(lastTimeStr);

        if (!TextUtils.isEmpty(periodStr))
            bean.setAvgMenstruationPeriod(Integer.parseInt(periodStr));

        if (!TextUtils.isEmpty(durationStr))
            bean.setAvgMenstruationDay(Integer.parseInt(durationStr));

        if (!TextUtils.isEmpty(bredStr))
            bean.setHasChild(bredStr);

        if (!TextUtils.isEmpty(pregnantStr))
            bean.setHasWithChild(pregnantStr);

        return bean;
    }
}
