/*
 * Abstract base fragment that fixes the setup order for its subclasses. onCreateView picks a
 * context, optionally registers with the default EventBus, inflates through getContentView and
 * then runs findIds. onViewCreated then runs initData, setListeners and requestNet in that order.
 * Registering and unregistering both ask useEventBus, so an override must return the same value
 * for the whole view lifetime.
 */
package com.evvitro.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitro.app.application.EvviTroApplication;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    /**
     * 界面的ContentView
     */
    protected View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = inflater.getContext();
        // Falls back to the application instance when the inflater carries no context, so mContext
        // is set for the later setup hooks.
        if (mContext == null) {
            mContext = EvviTroApplication.getInstance();
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        contentView = getContentView(inflater, container);
        // Must come after contentView is assigned, because findId searches inside contentView.
        findIds();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        setListeners();
        requestNet();
    }

    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container);

    protected View inflaterContentView(int layoutResID, LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves the view unattached, since the fragment itself adds the returned
        // view to its container.
        return inflater.inflate(layoutResID, container, false);
    }

    protected abstract void initData();

    protected boolean useEventBus() {
        return false;
    }

    //网络请求数据
    public abstract void requestNet();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            // Matches the register call in onCreateView, so a view that is created again registers
            // only once.
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract void findIds();

    protected abstract void setListeners();

    protected <T extends View> T findId(int id) {
        // The generic return lets callers assign the view without a cast; it fails if called
        // before contentView is set.
        return contentView.findViewById(id);
    }

    protected void setOnClickListener(int id, View.OnClickListener listener) {
        View view = findId(id);
        view.setOnClickListener(listener);
    }
}
