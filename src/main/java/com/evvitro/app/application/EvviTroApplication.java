package com.evvitro.app.application;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * The app: keeps itself for the static helpers, joins the committed route tables to ARouter and
 * keeps the push alias of the logged-in employee.
 */
public class EvviTroApplication extends Application {

    private static EvviTroApplication instance;

    public static EvviTroApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        initRouter();
    }

    /**
     * No plugin scans a dex file here, so the groups named by the committed root tables are
     * registered by hand before ARouter starts.
     */
    private void initRouter() {
        try {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            new ARouter$$Root$$app().loadInto(groups);
            new ARouter$$Root$$arouterapi().loadInto(groups);
            for (Map.Entry<String, Class<? extends IRouteGroup>> e : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(e.getKey(), e.getValue().newInstance());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ARouter.init(this);
    }

    /**
     * 设置推送别名（员工号）
     */
    public static void setAlias(String alias) {
        JPushInterface.setAlias(instance, 1, alias);
    }
}
