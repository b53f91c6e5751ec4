/*
 * Hosts the bus screen by placing a BusFragment into the flContainer frame of its layout.
 */
package com.evvitro.app.module.bus.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evvitro.app.R;

/**
 * 班车首页：承载 BusFragment
 */
public class BusHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_home);
        // Only on a fresh start: after a restore the fragment manager re-adds the earlier
        // BusFragment, so adding here too would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContainer, BusFragment.newInstance())
                    .commit();
        }
    }
}
