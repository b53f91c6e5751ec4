/*
 * Receives push broadcasts and dispatches on the action string. Registration, custom-message and
 * unknown actions are only logged. A received notification may update the unread-message count,
 * and an opened notification navigates. Both notification handlers parse the same JSON extra and
 * switch on its "type" field, where "0" and "1" are the only handled values. The unread count is
 * kept in UserManager, and changes are announced on the default EventBus under
 * MsgEventRefreshUnreadMsg.
 */
package com.evvitro.app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvitro.app.event.EventConstants;
import com.evvitro.app.storage.UserManager;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.app.util.LogUtil;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtil.d( "JPush 用户注册成功");
            bundle.getString("cn.jpush.android.REGISTRATION_ID");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtil.d( "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.d( "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.d( "用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            LogUtil.d( "Unhandled intent - " + intent.getAction());
        }
    }

    //收到通知
    private void receivingNotification(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            // Malformed extras throw here and are caught below, so the notification is dropped
            // after a log line.
            JSONObject json = new JSONObject(extras);
            String type = json.optString("type");
            json.optString("url");
            // A type other than "0" or "1", including a missing one, matches no case and does
            // nothing.
            switch (type) {
                case "0":
                    break;
                case "1":
                    //刷新未读消息
                    if (UserManager.getInstance().isLogin(context)) {
                        // Only for logged-in users: with 4 stored unread messages the count is
                        // saved as 5, then subscribers tagged MsgEventRefreshUnreadMsg receive
                        // true.
                        int count = UserManager.getInstance().getUnreadMsg(context);
                        UserManager.getInstance().saveUnreadMsg(context,count+1);
                        EventBus.getDefault().post(true, EventConstants.MsgEventRefreshUnreadMsg);
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtil.e("Unexpected: extras is not a valid json:" + e.getMessage());
        }
    }

    //点击通知
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject json = new JSONObject(extras);
            String type = json.optString("type");
            String url = json.optString("url");
            switch (type) {
                case "0":
                    // Type "0" opens the notification's url field as an H5 web page, whatever the
                    // login state.
                    ActivitySkipUtils.skipH5Web(url);
                    break;
                case "1":
                    // Type "1" opens the main screen with argument 3 for a logged-in user and
                    // sends everyone else to login.
                    if (UserManager.getInstance().isLogin(context)) {
                        ActivitySkipUtils.skipMain(3);
                    } else {
                        ActivitySkipUtils.skipLogin();
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtil.e("Unexpected: extras is not a valid json:" + e.getMessage());
        }
    }
}
