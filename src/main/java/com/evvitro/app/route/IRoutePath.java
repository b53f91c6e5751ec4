/*
 * Collects the route path strings that name screens, as compile-time constants in one interface.
 * Activity routes start with the COMPONENT prefix, and page routes start with the MAIN, BUS or
 * MINE prefix. Each route is a prefix joined to a fixed suffix, so changing a prefix moves every
 * route built on it.
 */
package com.evvitro.app.route;

/**
 * Interface fields are implicitly public static final. Because each value is a constant
 * expression, a route can be used where Java needs a constant, such as an annotation value or a
 * switch case.
 */
public interface IRoutePath {

    /**
     * 以下为组件
     */
    String COMPONENT = "/evvitro/"; // 　前缀
    /**
     * For example, BUS_HOME below is BUS plus "home", which gives "/bus/home". Each bus page route
     * starts with this prefix.
     */
    String BUS = "/bus/"; // 公共交通前缀
    String MINE = "/mine/"; // 我的
    String MAIN = "/main/"; //主页
    /**
     * WebView
     */
    String WebViewActivity = COMPONENT + "WebViewActivity";
    /**
     * Activity routes join COMPONENT to the class-like suffix as written, so LOGINACTIVITY
     * resolves to "/evvitro/LoginActivity".
     */
    String LOGINACTIVITY = COMPONENT + "LoginActivity";
    String MainActivity = COMPONENT + "MainActivity";
    String OrderActivity = COMPONENT + "OrderActivity";
    String TravelActivity = COMPONENT + "TravelActivity";
    String MessageActivity = COMPONENT + "MessageActivity";

    /*==========================首页=====================================*/
    /**
     * mainActivity首页页面
     */
    String BASE_INDEX = MAIN + "index";

    /*==========================公交=====================================*/
    /**
     * "公交"-首页页面
     */
    String BUS_HOME = BUS + "home";
    /**
     * "公交"-检索
     */
    String BUS_SEARCH = BUS + "search";
    /**
     * "公交"-站点
     */
    String BUS_SITES = BUS + "sites";
    /**
     * "公交"-站点详情
     */
    String BUS_SITE = BUS + "site";
    /**
     * "公交"-订单
     */
    String BUS_ORDER = BUS + "order";
    /**
     * "公交"-购买
     */
    String BUS_PURCHASE = BUS + "purchase";
    /**
     * "公交"-扫码
     */
    String BUS_CODE_QR = BUS + "qrCode";
    /**
     * "公交"-扫码结果
     */
    String BUS_CODE_QR_RESULT = BUS + "qrCodeResult";
    /**
     * "公交"-行程
     */
    String BUS_TRIP = BUS + "trip";

    /*==========================我的=====================================*/
    /**
     * "我的"-个人资料
     */
    String BASE_INFO = MINE + "baseInfo";
    /**
     * "我的"-个人资料修改
     */
    String BASE_EDIT_INFO = MINE + "baseEditInfo";
    /**
     * "我的"- 弹框选择国家
     */
    String COUNTRY_SELECT = MINE + "countrySelect";
    /**
     * "我的"-签证信息
     */
    String VISA_INFO = MINE + "visaInfo";
    /**
     * "我的"-签证信息新增
     */
    String VISA_INFO_ADD = MINE + "visaInfoAdd";
    /**
     * "我的"-标签设置
     */
    String LABEL_SETTING = MINE + "labelSetting";
    /**
     * 健康档案
     */
    String HEALTHY_ARCHIVE = MINE + "healthyArchive";
    /**
     * 健康档案添加
     */
    String HEALTHY_ARCHIVE_ADD = MINE + "healthyArchiveAdd";
    /**
     * 健康档案 详情
     */
    String HEALTHY_ARCHIVE_INFO = MINE + "healthyArchiveInfo";
    /**
     * 健康档案 化验单添加
     */
    String HEALTHY_REPORT_ADD = MINE + "healthyReportAdd";

    /**
     * 健康档案 化验单 详情
     */
    String HEALTHY_REPORT_Detail = MINE + "healthyReportDetail";

    /**
     * 健康档案 用药信息添加
     */
    String HEALTHY_DRUG_ADD = MINE + "healthyDrugAdd";
}
