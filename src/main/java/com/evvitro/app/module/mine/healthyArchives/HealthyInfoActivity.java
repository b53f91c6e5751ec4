/*
 * Shows one health archive: a header with the person's name, relation, gender and age, above four
 * swipeable tabs whose titles sit in a MagicIndicator bar. The archive id comes from the Intent
 * through ARouter injection in onCreate, and requestNet fetches the archive and fills both the
 * header and the first tab's fragment. The selected tab index is kept in currentTab so that
 * onNewIntent can refresh either the header or just the visible fragment. An EventBus
 * subscription, registered in onCreate and dropped in onDestroy, lets other screens trigger the
 * same reload, and tapping the header opens the edit screen with the last fetched values.
 */
package com.evvitro.app.module.mine.healthyArchives;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.base.BaseFragment;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.mine.HealthyArchiveBean;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.module.mine.healthyArchives.fragment.DrugAdministrationFragment;
import com.evvitro.app.module.mine.healthyArchives.fragment.MedicalReportFragment;
import com.evvitro.app.module.mine.healthyArchives.fragment.PersonalHabitsFragment;
import com.evvitro.app.module.mine.healthyArchives.fragment.PersonalInfoFragment;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.DpUtils;
import com.evvitro.app.util.RequestUtils;
import com.evvitro.app.util.ResourceUtils;
import com.evvitro.app.util.entry.SerializableMap;
import com.evvitro.app.widget.adapter.SimpleTabAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HealthyInfoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Archive id injected from the "id" extra; -1 means none was given, and requestNet then sends
     * nothing.
     */
    long id = -1;

    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private List<String> mTitleDataList;
    private List<BaseFragment> mFragments;
    /**
     * Index of the selected tab, set by the title view's onSelected; it is 0 until a selection
     * event arrives, which sends onNewIntent down the header-reload branch.
     */
    private int currentTab;

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvContent;

    /**
     * Values from the last successful archive response, kept so onClick can hand them to the edit
     * screen; they are null before the first response arrives.
     */
    private String relativeStr;
    private String nameStr;
    private String genderStr;
    private String birthStr;

    /**
     * Kept apart from mFragments because requestNet pushes each fetched archive into it.
     */
    private PersonalInfoFragment personalInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before requestNet, or id would still be -1 and no request would be
        // made.
        ARouter.getInstance().inject(this);
        // Registration lets refresh receive tagged events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_healthy_info);

        // Order matters: views are looked up before initData wires the pager and indicator to
        // them, and the request runs last because its callback writes into those views and the
        // first fragment.
        findIds();
        initData();
        setListener();
        requestNet();
    }

    private void findIds() {
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewPager);
        ivAvatar = findViewById(R.id.ivAvatar);
        tvName = findViewById(R.id.tvName);
        tvContent = findViewById(R.id.tvContent);
    }

    private void initData() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("基础信息");


        // Titles and fragments are matched by index in initFragments, so both lists must keep the
        // same length and order; each title is four characters long, which the indicator line
        // width relies on.
        mTitleDataList = Arrays.asList("个人资料", "生活习惯", "体检报告", "药品管理");
        mFragments = new ArrayList<>();

        personalInfoFragment = new PersonalInfoFragment();
        mFragments.add(personalInfoFragment);
        mFragments.add(new PersonalHabitsFragment());
        mFragments.add(new MedicalReportFragment());
        mFragments.add(new DrugAdministrationFragment());

        initFragments();
        initMagicIndicator();
    }

    private void setListener() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.rlBaseInfo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack://返回
                onBackPressed();
                break;
            case R.id.rlBaseInfo://用户信息编辑
                // Any of these values is null if no archive response has succeeded yet; the map
                // travels with id to the edit screen inside a SerializableMap.
                HashMap<String, String> map = new HashMap<>();
                map.put("relative", relativeStr);
                map.put("name", nameStr);
                map.put("gender", genderStr);
                map.put("birth", birthStr);
                ActivitySkipUtils.skipHealthyArchivesAdd(id, new SerializableMap(map));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new Intent's extras are not read, so the reload reuses the id injected in onCreate.
        // Tab 0 is refreshed through the activity's own request, since that request also feeds the
        // header and personalInfoFragment; the other tabs reload themselves.
        if (currentTab == 0) {
            requestNet();
        } else {
            mFragments.get(currentTab).requestNet();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求网络
     */
    private void requestNet() {
        // Skipped when no id was injected, which leaves the header and first tab empty.
        if (id != -1) {
            ApiRequest.getApi().healthArchiveDetail(RequestUtils.formatRequest(new UserIdBean(id)))
                    .enqueue(new RetrofitCallBack<HealthyArchiveBean>() {
                        @Override
                        public void onSuccess(HealthyArchiveBean healthyArchiveBean) {
                            nameStr = healthyArchiveBean.getName();
                            relativeStr = healthyArchiveBean.getRelation();
                            genderStr = healthyArchiveBean.getSex();
                            birthStr = healthyArchiveBean.getBirthTime();


                            // Shows the name followed by the relation in full-width parentheses.
                            tvName.setText(nameStr + "（" + relativeStr + "）");
                            if (!TextUtils.isEmpty(birthStr)) {
                                // Age counts whole calendar years only. The text before the first
                                // '-' is taken as the birth year and subtracted from the current
                                // year, so a birth year 30 below the current one gives 30 whatever
                                // the month and day. That leading part must be digits, or parseInt
                                // throws. When birthStr is empty, tvContent keeps its previous
                                // text and gender is not shown either.
                                String[] split = birthStr.split("-");
                                Calendar calendar = Calendar.getInstance();
                                int yearNow = calendar.get(Calendar.YEAR);
                                int yearBirth = Integer.parseInt(split[0]);
                                int age = yearNow - yearBirth;
                                tvContent.setText(genderStr + " " + age + "岁");
                            }

                            // The first tab receives the same bean, so it refreshes whenever the
                            // header does.
                            personalInfoFragment.setData(healthyArchiveBean);
                        }
                    });
        }
    }

    /**
     * Reloads only when the posted value is true; a false event on this tag is ignored.
     */
    @Subscriber(tag = "msg_event_refresh_healthy_info")
    public void refresh(boolean isRefresh) {
        if (isRefresh) {
            requestNet();
        }
    }

    private void initFragments() {
        FragmentManager manager = getSupportFragmentManager();
        SimpleTabAdapter pagerAdapter = new SimpleTabAdapter(manager);
        // Adds each fragment with the title at the same index.
        for (int i = 0; i < mFragments.size(); i++) {
            pagerAdapter.addFragment(mFragments.get(i), mTitleDataList.get(i));
        }
        mViewPager.setAdapter(pagerAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the title list, falling back to 0 if it is null.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                final TextView titleView = new TextView(context);
                titleView.setGravity(Gravity.CENTER);
                titleView.setTextSize(14);
                commonPagerTitleView.setContentView(titleView);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_23C3E6));
                        // Selection is the only place currentTab changes, so it holds the last tab
                        // the indicator reported as selected.
                        currentTab = index;
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the tapped page without the swipe animation; the
                        // ViewPager binding then moves the indicator.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                titleView.setText(mTitleDataList.get(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DpUtils.dip2px(1));
                // The line spans four 14sp characters, matching the 14sp title text and the
                // four-character titles.
                indicator.setLineWidth(DpUtils.sp2px(14) * 4);
                indicator.setRoundRadius(DpUtils.dip2px(1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ResourceUtils.getColor(R.color.color_23C3E6));
                return indicator;
            }
        });
        // Adjust mode spreads the titles across the bar's width instead of letting the bar scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards page scroll and selection to the indicator, which is what calls
        // onSelected when the user swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Exposes the injected archive id; returns -1 when none was given.
     */
    public long getId() {
        return id;
    }

}
