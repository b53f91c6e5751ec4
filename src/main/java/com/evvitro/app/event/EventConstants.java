/*
 * String tags shared by EventBus posters and subscribers, so both sides name the same event.
 */
package com.evvitro.app.event;

/**
 * String常量：便于发生事件的地方和接收事件的地方统一管理
 * 常用于EventBus的tag值
 */
public class EventConstants {
    /**
     *刷新个人信息
     */
    public static final String MsgEventRefreshProfileMsg = "msg_event_refresh_profile_msg";
    //支付结果通知
    public static final String MSG_EVENT_ORDER_PAY_RESULT = "msg_event_order_pay_result";
    //刷新基础信息
    public static final String MsgEventBaseInfoMsg = "msg_event_refresh_base_info_msg";
    //刷新健康档案详情数据
    public static final String MsgEventRefreshHealthyInfo = "msg_event_refresh_healthy_info";
    public static final String MsgEventRefreshHealthyArchives = "msg_event_refresh_healthy_archives";
    public static final String MsgEventRefreshHealthyArchivesScroll = "msg_event_refresh_healthy_archives_Scroll";
    /**
     * JPushReceiver posts true under this tag after adding one to the stored unread count.
     */
    public static final String MsgEventRefreshUnreadMsg = "msg_event_refresh_unread_msg";
}
