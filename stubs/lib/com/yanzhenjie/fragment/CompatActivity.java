package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for com.yanzhenjie:fragment (not served), written from Album's calls: an activity that
 * shows {@link NoFragment}s in its fragment container, each on the back stack above the one before;
 * going back pops the top one and hands its result to the fragment that started it for a result.
 */
public abstract class CompatActivity extends AppCompatActivity {

    /** The id of the container the fragments are shown in. */
    protected abstract int fragmentLayoutId();

    /** A new fragment of the class, with the arguments. */
    public <T extends NoFragment> T fragment(Class<T> clazz, Bundle args) {
        try {
            T fragment = clazz.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }

    /** Shows the fragment above the current one (which stays, hidden, on the back stack). */
    public void startFragment(NoFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment top = manager.findFragmentById(fragmentLayoutId());
        FragmentTransaction transaction = manager.beginTransaction();
        if (top != null) {
            transaction.hide(top);
        }
        String tag = fragment.getClass().getName();
        transaction.add(fragmentLayoutId(), fragment, tag).addToBackStack(tag).commit();
    }

    /** Pops the top fragment if another lies below it, handing its result on; false if not. */
    public boolean onBackStackFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() < 2) {
            return false;
        }
        Fragment top = manager.findFragmentById(fragmentLayoutId());
        manager.popBackStackImmediate();
        if (top instanceof NoFragment) {
            ((NoFragment) top).dispatchResult();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!onBackStackFragment()) {
            finish();
        }
    }
}
