package com.yanzhenjie.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for com.yanzhenjie:fragment (not served), written from Album's calls: a fragment shown
 * by a {@link CompatActivity}, with its own toolbar (its menu is this fragment's options menu), a
 * result for the fragment that started it, and finish() to go back to that one.
 */
public class NoFragment extends Fragment {

    private Toolbar mToolbar;
    private int mResultCode = android.app.Activity.RESULT_CANCELED;
    private Bundle mResult;

    /** Uses the toolbar as this fragment's: fills its menu and handles its clicks. */
    protected void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }

    protected void displayHomeAsUpEnabled(int iconRes) {
        mToolbar.setNavigationIcon(iconRes);
    }

    protected void displayHomeAsUpEnabled(Drawable icon) {
        mToolbar.setNavigationIcon(icon);
    }

    protected void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
    }

    public <T extends NoFragment> T fragment(Class<T> clazz, Bundle args) {
        return ((CompatActivity) getActivity()).fragment(clazz, args);
    }

    /** Shows the fragment; when it goes back, its result comes to onFragmentResult with the code. */
    public void startFragmentForResult(NoFragment fragment, int requestCode) {
        fragment.setTargetFragment(this, requestCode);
        ((CompatActivity) getActivity()).startFragment(fragment);
    }

    /** The result of a fragment this one started with startFragmentForResult. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public void setResult(int resultCode) {
        mResultCode = resultCode;
    }

    public void setResult(int resultCode, Bundle result) {
        mResultCode = resultCode;
        mResult = result;
    }

    /** Goes back to the fragment below; the bottom one finishes the activity with its result. */
    public void finish() {
        CompatActivity activity = (CompatActivity) getActivity();
        if (!activity.onBackStackFragment()) {
            Intent data = new Intent();
            if (mResult != null) {
                data.putExtras(mResult);
            }
            activity.setResult(mResultCode, data);
            activity.finish();
        }
    }

    void dispatchResult() {
        if (getTargetFragment() instanceof NoFragment) {
            ((NoFragment) getTargetFragment()).onFragmentResult(getTargetRequestCode(), mResultCode, mResult);
        }
    }
}
