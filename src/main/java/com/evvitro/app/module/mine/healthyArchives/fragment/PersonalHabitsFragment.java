/*
 * Shows, loads and saves six personal-habit answers for the health archive whose id the hosting
 * HealthyInfoActivity holds. Each row opens a bottom-sheet picker, and the chosen item is written
 * as text into that row's TextView, which is the only place the answer is kept. Smoking and
 * drinking have their own dialogs, while the four yes/no rows share one dialog that reads
 * whetherType, set on click, to know which row to fill. requestNet fills the rows from the server,
 * and save reads the text back, checks it, and sends it.
 */
package com.evvitro.app.module.mine.healthyArchives.fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.base.BaseFragment;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.mine.HealthyHabit;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.module.mine.healthyArchives.HealthyInfoActivity;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ToastUtil;
import com.evvitro.app.widget.BottomSheetDialogView;

import java.util.Arrays;
import java.util.List;

/**
 * @describe 个人习惯
 **/

public class PersonalHabitsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Snapshot of the six row texts, taken by getData just before checkData and getRequestBean
     * read them; they are not kept in sync with the views otherwise.
     */
    private String smokingStr, wineStr, dietStr, sleepStr, relieveStr, medicalStr;

    private TextView tvSmoking, tvWine, tvDiet, tvSleep, tvRelieve, tvMedical;
    /**
     * smokingDialog and wineDialog each fill one fixed row, while whetherDialog is shared by the
     * diet, sleep, relieve and medical rows.
     */
    private BottomSheetDialogView smokingDialog, wineDialog, whetherDialog;

    private HealthyInfoActivity mActivity;
    /**
     * Selects the row whetherDialog writes to: 1 diet, 2 sleep, 3 relieve, 4 medical. It must be
     * set before whetherDialog.show, because the dialog's listener reads it only when an item is
     * picked.
     */
    private int whetherType;


    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflaterContentView(R.layout.fragment_personal_habits, inflater, container);
    }

    @Override
    protected void findIds() {
        tvSmoking = findId(R.id.tvSmoking);
        tvWine = findId(R.id.tvWine);
        tvDiet = findId(R.id.tvDiet);
        tvSleep = findId(R.id.tvSleep);
        tvRelieve = findId(R.id.tvRelieve);
        tvMedical = findId(R.id.tvMedical);
    }

    @Override
    protected void initData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // requestNet and save read the archive id through mActivity, so both depend on this
            // assignment having happened with an attached activity.
            mActivity = (HealthyInfoActivity) activity;
        }
        // The dialogs are created here, and onClick calls show on them, so this must run before
        // any row can be tapped.
        initDialog();
    }

    @Override
    protected void setListeners() {
        setOnClickListener(R.id.tvSave, this);
        setOnClickListener(R.id.rlSmoking, this);
        setOnClickListener(R.id.rlWine, this);
        setOnClickListener(R.id.rlDiet, this);
        setOnClickListener(R.id.rlSleep, this);
        setOnClickListener(R.id.rlRelieve, this);
        setOnClickListener(R.id.rlMedical, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave://保存
                save();
                break;
            case R.id.rlSmoking://是否抽烟
                smokingDialog.show();
                break;
            case R.id.rlWine://是否饮酒
                wineDialog.show();
                break;
            case R.id.rlDiet://是否规律
                // Example: tapping rlDiet sets whetherType to 1, so picking position 0 in
                // whetherDialog writes "是" into tvDiet.
                whetherType = 1;
                whetherDialog.show();
                break;
            case R.id.rlSleep://是否规律
                whetherType = 2;
                whetherDialog.show();
                break;
            case R.id.rlRelieve://是否正常
                whetherType = 3;
                whetherDialog.show();
                break;
            case R.id.rlMedical://是否长期服药
                whetherType = 4;
                whetherDialog.show();
                break;
        }
    }

    @Override
    public void requestNet() {
        // The activity's id is sent as the user id, and the same id is later sent as basicsId by
        // save.
        long id = mActivity.getId();
        ApiRequest.getApi().healthHabitList(RequestUtils.formatRequest(new UserIdBean(id))).enqueue(new RetrofitCallBack<List<HealthyHabit>>() {
            @Override
            public void onSuccess(List<HealthyHabit> data) {
                // Only the first record in the list is used. An empty list leaves every row as it
                // was, so rows already picked by the user are not cleared.
                if (data.size() > 0) {
                    HealthyHabit healthyHabit = data.get(0);
                    tvSmoking.setText(healthyHabit.getSmoking());
                    tvWine.setText(healthyHabit.getDrink());
                    tvDiet.setText(healthyHabit.getHasEatNormal());
                    tvSleep.setText(healthyHabit.getHasSleepNormal());
                    tvRelieve.setText(healthyHabit.getHasPooNormal());
                    tvMedical.setText(healthyHabit.getHasTakeDrug());
                }
            }
        });
    }

    private void save() {
        // The id is read before validation, so mActivity is needed even when checkData then
        // rejects the form.
        long id = mActivity.getId();
        // Copies the current row texts into the string fields; checkData and getRequestBean read
        // only those fields.
        getData();
        if (!checkData()) {
            return;
        }
        HealthyHabit requestBean = getRequestBean();
        requestBean.setBasicsId(id);
        ApiRequest.getApi().healthHabitSave(RequestUtils.formatRequest(requestBean)).enqueue(new RetrofitCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {

            }

            @Override
            public void onResponseSuccess() {
                ToastUtil.showShort(mContext, "保存成功");
            }
        });
    }

    private void getData() {
        smokingStr = tvSmoking.getText().toString();
        wineStr = tvWine.getText().toString();
        dietStr = tvDiet.getText().toString();
        sleepStr = tvSleep.getText().toString();
        relieveStr = tvRelieve.getText().toString();
        medicalStr = tvMedical.getText().toString();
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, so the user sees one
     * toast naming the first missing answer.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(smokingStr)) {
            ToastUtil.showShort(mContext, "请选择是否抽烟");
            return false;
        } else if (TextUtils.isEmpty(wineStr)) {
            ToastUtil.showShort(mContext, "请选择是否饮酒");
            return false;
        } else if (TextUtils.isEmpty(dietStr)) {
            ToastUtil.showShort(mContext, "请选择饮食是否规律");
            return false;
        } else if (TextUtils.isEmpty(sleepStr)) {
            ToastUtil.showShort(mContext, "请选择睡眠是否规律");
            return false;
        } else if (TextUtils.isEmpty(relieveStr)) {
            ToastUtil.showShort(mContext, "请选择大小便是否正常");
            return false;
        } else if (TextUtils.isEmpty(medicalStr)) {
            ToastUtil.showShort(mContext, "请选择是否长期服用药品");
            return false;
        }
        return true;
    }

    /**
     * Each setter runs only for non-empty text. After checkData has passed, all six are non-empty,
     * so all six are set.
     */
    private HealthyHabit getRequestBean() {
        HealthyHabit bean = new HealthyHabit();
        if (!TextUtils.isEmpty(smokingStr)) {
            bean.setSmoking(smokingStr);
        }

        if (!TextUtils.isEmpty(wineStr)) {
            bean.setDrink(wineStr);
        }

        if (!TextUtils.isEmpty(dietStr)) {
            bean.setHasEatNormal(dietStr);
        }

        if (!TextUtils.isEmpty(sleepStr)) {
            bean.setHasSleepNormal(sleepStr);
        }

        if (!TextUtils.isEmpty(relieveStr)) {
            bean.setHasPooNormal(relieveStr);
        }

        if (!TextUtils.isEmpty(medicalStr)) {
            bean.setHasTakeDrug(medicalStr);
        }
        return bean;
    }

    private void initDialog() {
        final String[] smoking = {"是", "否", "已戒烟"};
        // The list shown and the array indexed in the listener are the same array, so the stored
        // text is exactly the item the user tapped, e.g. position 2 stores "已戒烟".
        smokingDialog = new BottomSheetDialogView(mContext, Arrays.asList(smoking), new BottomSheetDialogView.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                tvSmoking.setText(smoking[position]);
            }
        });

        final String[] wine = {"从不", "偶尔", "经常", "每天"};
        wineDialog = new BottomSheetDialogView(mContext, Arrays.asList(wine), new BottomSheetDialogView.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                tvWine.setText(wine[position]);
            }
        });

        final String[] whetherArr = {"是", "否",};
        whetherDialog = new BottomSheetDialogView(mContext, Arrays.asList(whetherArr), new BottomSheetDialogView.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                switch (whetherType) {
                    case 1://规律饮食
                        tvDiet.setText(whetherArr[position]);
                        break;
                    case 2://规律睡眠
                        tvSleep.setText(whetherArr[position]);
                        break;
                    case 3://大小便
                        tvRelieve.setText(whetherArr[position]);
                        break;
                    case 4://长期服药
                        tvMedical.setText(whetherArr[position]);
                        break;
                }
            }
        });
    }

}
