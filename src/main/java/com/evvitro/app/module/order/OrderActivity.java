package com.evvitro.app.module.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.evvitro.app.R;

/**
 * 我的订单: one tab each for domestic air, international air, hotel and train orders. It opens on
 * the tab of the Bundle int "position" (0 to 3, in that order).
 */
public class OrderActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String[] TITLES = {"国内机票", "国际机票", "酒店", "火车票"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_tabs);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("我的订单");
        findViewById(R.id.back).setOnClickListener(this);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The app keeps no traveller id, so no belongId is sent and the backend answers
                // the orders of the logged-in employee. The order list does not tell domestic
                // from international flights, so both air tabs show the same list.
                switch (position) {
                    case 2:
                        return HotelOrderFragment.newInstance(null);
                    case 3:
                        return TrainOrderFragment.newInstance(null);
                    default:
                        return AirOrderFragment.newInstance(null);
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * JSON body of the hotel and train order lists, the same keys AirOrderFragment sends: page 1
     * of up to 20 orders of the traveller belongId.
     */
    static class OrderRequest {
        private int pageIndex = 1;
        private int pageSize = 20;
        private String belongId;

        OrderRequest(String belongId) {
            this.belongId = belongId;
        }
    }
}
