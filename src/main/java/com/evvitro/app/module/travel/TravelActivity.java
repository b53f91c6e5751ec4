/*
 * Builds one tab per travel category fetched from the server. ARouter injection fills type before
 * anything else, and then requestCategory fetches the categories asynchronously. The pager and
 * tabs stay empty until the reply arrives; then an adapter is built over the returned list, and
 * the pager moves to the tab whose id equals type.
 */
package com.evvitro.app.module.travel;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.RetrofitCallBack;
import com.evvitro.app.http.model.TravelCategory;

import java.util.List;

/**
 * Travel articles: one tab per category from the server, each a TravelFragment. It opens on the
 * category whose id is the route param "type"; 0 ("more") opens on the first tab.
 */
public class TravelActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set from the "type" route param by ARouter injection; 0 when absent.
     */
    @Autowired
    int type;

    /**
     * Kept as fields because the network callback fills them in after onCreate has returned.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before requestCategory, because onSuccess compares category ids with type.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_orders_tabs);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("旅游");
        findViewById(R.id.back).setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        requestCategory();
    }

    private void requestCategory() {
        ApiRequest.getApi().getTravelCategoryList().enqueue(new RetrofitCallBack<List<TravelCategory>>() {
            @Override
            public void onSuccess(final List<TravelCategory> categories) {
                // The adapter reads categories on every call, so this reply fixes the page count
                // and the titles; each page is a TravelFragment for that category's id.
                viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return TravelFragment.newInstance(categories.get(position).getId());
                    }

                    @Override
                    public int getCount() {
                        return categories.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return categories.get(position).getName();
                    }
                });
                // Called after setAdapter so the TabLayout creates one tab per page, titled by
                // getPageTitle.
                tabLayout.setupWithViewPager(viewPager);
                // If no id equals type, the pager stays on its first tab; if several do, the last
                // one wins, since each match calls setCurrentItem again.
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getId() == type) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }
}
