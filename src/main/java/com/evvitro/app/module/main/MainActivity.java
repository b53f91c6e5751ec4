/*
 * Switches between four tab fragments inside one container, creating each one the first time its
 * tab is selected and afterwards only hiding or showing it. The chosen index comes from the launch
 * intent, a later intent, a tab click or, after a restore, the index saved in PageManager. Each of
 * these goes into selectTab, which records the index, marks the tab view selected and commits one
 * transaction. The fragments array and the "tab" + i fragment tags must stay in step, because
 * onCreate rebuilds the array by those tags.
 */
package com.evvitro.app.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.module.bus.home.BusFragment;
import com.evvitro.app.module.route.RouteFragment;
import com.evvitro.app.storage.PageManager;

/**
 * Main screen: four bottom tabs (home, route, bus, profile). The tab comes from the int extra
 * "index", also when the screen is opened again while running (singleTask).
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Position in this array is the tab index used by the "index" extra, the fragment tags and
     * newTab; e.g. R.id.tv_tab_bus is index 2, tagged "tab2" and built as BusFragment.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_route, R.id.tv_tab_bus, R.id.tv_tab_profile};
    /**
     * An entry stays null until its tab is first shown or is found again by tag after a restore.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setOnClickListener(this);
            // After a restore the fragment manager already holds the added tabs.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        // On a fresh start the intent decides, with 0 (home) when the extra is absent; on a
        // restore the index last saved by selectTab is used, so the screen reopens on the tab it
        // showed.
        selectTab(savedInstanceState == null ? getIntent().getIntExtra("index", 0)
                : PageManager.getInstance().getMainIndex(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in line with the newest intent for any later read.
        setIntent(intent);
        selectTab(intent.getIntExtra("index", 0));
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    /**
     * Shows the tab's fragment and hides the others, so each one keeps its state and hears
     * onHiddenChanged.
     */
    private void selectTab(int index) {
        // Saved before the transaction, so a restore in onCreate reopens this tab.
        PageManager.getInstance().saveMainIndex(this, index);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.fl_container, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // commitAllowingStateLoss lets onNewIntent switch tabs even after the state was saved,
        // where commit would throw IllegalStateException; a change made then may not survive a
        // restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Index 0 and any value other than 1 to 3 give the home tab.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return RouteFragment.newInstance();
            case 2:
                return BusFragment.newInstance();
            case 3:
                return ProfileFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }
}
