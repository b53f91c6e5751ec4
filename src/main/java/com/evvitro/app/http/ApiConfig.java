/*
 * Holds the service endpoints as string constants. Most are relative paths with no leading slash,
 * grouped by area: upload, locations, adverts and notices, login and profile, health archives with
 * their case, drug, check and habit records, visas, the bus service with its payment calls, travel
 * orders and travel content. The WEBPAGE_ constants are different: each is a complete address of
 * an H5 page rather than a path. Callers must therefore not join a WEBPAGE_ value to a base
 * address the way they would a relative path.
 */
package com.evvitro.app.http;

/**
 * Every member is a public static final String, so each is a compile-time constant copied into the
 * code that uses it, and changing a value requires recompiling those users. The health case, drug,
 * check and habit groups share one pattern: a list keyed by user and basics id, a detail by id,
 * then add, update and delete. The archive group itself lists by user id only, and the visa group
 * follows the same shape keyed by user id.
 */
public class ApiConfig {

	//图片上传
	public static final String UPLOAD_IMG = "upload/imgUpload";
	//获取国家下属城市列表
	public static final String CITY_LIST = "city/getAllList";
	//获取国家列表
	public static final String COUNTRY_LIST = "country/location/getAllList";
	//获取热门国家列表
	public static final String HOT_COUNTRY_LIST = "country/location/getHotList";
	//获取各个轮播图位置列表
	public static final String GET_POSITION_LIST = "advert/getPositionList";
	//获取公告列表
	public static final String NOTICE_LIST = "notice/getNoticeList";
	//获取最新一条公告详情
	public static final String LAST_NOTICE = "notice/getLastNoticeDetail";
	//发送验证码
	public static final String SEND_MOBILE_CODE = "verify/code/sendMobileCode";
	// 登录
	public static final String LOGIN = "user/login";
	// 获取个人信息
	public static final String MINE_USER_DETAIL = "user/detail";
	// 编辑个人信息
	public static final String MINE_USER_EDITINFO = "user/editinfo";
	// 标签列表
	public static final String MINE_TAG_LIST = "tag/list";
	// 编辑标签
	public static final String MINE_TAG_UPDATE = "tag/update";
	// 获取健康档案列表
	public static final String MINE_HEALTH_ARCHIVE_LIST = "health/basics/getListByUserId";
	// 获取健康档案详情
	public static final String MINE_HEALTH_ARCHIVE_DETAIL = "health/basics/getDetailById";
	// 新增健康档案
	public static final String MINE_HEALTH_ARCHIVE_ADD = "health/basics/add";
	// 编辑健康档案
	public static final String MINE_HEALTH_ARCHIVE_UPDATE = "health/basics/update";
	// 删除健康档案
	public static final String MINE_HEALTH_ARCHIVE_DELETE = "health/basics/delete";
	// 获取病历档案列表
	public static final String MINE_HEALTH_CASE_LIST = "health/case/getListByUserIdAndBasicsId";
	// 获取病历档案详情
	public static final String MINE_HEALTH_CASE_DETAIL = "health/case/getDetailById";
	// 新增病历档案
	public static final String MINE_HEALTH_CASE_ADD = "health/case/add";
	// 编辑病历档案
	public static final String MINE_HEALTH_CASE_UPDATE = "health/case/update";
	// 删除病历档案
	public static final String MINE_HEALTH_CASE_DELETE = "health/case/delete";
	// 获取药物信息列表
	public static final String MINE_HEALTH_DRUG_LIST = "health/drug/getListByUserIdAndBasicsId";
	// 获取药物信息详情
	public static final String MINE_HEALTH_DRUG_DETAIL = "health/drug/getDetailById";
	// 新增药物信息
	public static final String MINE_HEALTH_DRUG_ADD = "health/drug/add";
	// 编辑药物信息
	public static final String MINE_HEALTH_DRUG_UPDATE = "health/drug/update";
	// 删除药物信息
	public static final String MINE_HEALTH_DRUG_DELETE = "health/drug/delete";
	// 获取检查信息列表
	public static final String MINE_HEALTH_CHECK_LIST = "health/check/getListByUserIdAndBasicsId";
	// 获取检查信息详情
	public static final String MINE_HEALTH_CHECK_DETAIL = "health/check/getDetailById";
	// 新增检查信息
	public static final String MINE_HEALTH_CHECK_ADD = "health/check/add";
	// 编辑检查信息
	public static final String MINE_HEALTH_CHECK_UPDATE = "health/check/update";
	// 删除检查信息
	public static final String MINE_HEALTH_CHECK_DELETE = "health/check/delete";
	// 获取生活习惯列表
	public static final String MINE_HEALTH_HABIT_LIST = "health/life/habit/getListByUserIdAndBasicsId";
	// 获取生活习惯详情
	public static final String MINE_HEALTH_HABIT_DETAIL = "health/life/habit/getDetailById";
	// 新增生活习惯
	public static final String MINE_HEALTH_HABIT_ADD = "health/life/habit/add";
	/**
	 * Among the health record groups only the habit group has a save path next to add and update.
	 * Keep it distinct from add when editing the calls that use either.
	 */
	public static final String MINE_HEALTH_HABIT_SAVE = "health/life/habit/save";
	// 编辑生活习惯
	public static final String MINE_HEALTH_HABIT_UPDATE = "health/life/habit/update";
	// 删除生活习惯
	public static final String MINE_HEALTH_HABIT_DELETE = "health/life/habit/delete";

	// 获取签证列表
	public static final String MINE_VISA_LIST = "visa/getListByUserId";
	// 获取签证详情
	public static final String MINE_VISA_DETAIL = "visa/getDetailById";
	// 新增签证
	public static final String MINE_VISA_ADD = "visa/add";
	// 编辑签证信息
	public static final String MINE_VISA_UPDATE = "visa/update";
	// 删除签证信息
	public static final String MINE_VISA_DELETE = "visa/delete";
	//获取权限菜单
	public static final String GET_EMPLOYEE_POWER = "user/getEmployeePower";
	//是否显示巴士管家
	public static final String GET_IS_PERMISS_BUS = "bus/isPermissBus";
	//巴士管家创建订单
	public static final String BUS_CREATE_ORDER = "bus/createOrder";
	/**
	 * Bus endpoint for the employee type.
	 */
	public static final String BUS_GET_EMPLOYEE_TYPE = "bus/getEmployeeType";
	//获取用户线路列表
	public static final String BUS_GET_LINE_LIST = "bus/getLineList";
	//获取线路时间
	public static final String BUS_GET_LINE_TIME_LIST = "bus/getLineTimeList";
	//获取线路站点列表
	public static final String BUS_GET_LINE_STATION_LIST_BY_LINE_TIME_ID = "bus/getLineStationListByLineTimeId";
	//巴士管家生成上车二维码
	public static final String BUS_GET_TICKET_CODE = "bus/getTicketCode";
	//巴士管家乘车记录查询
	public static final String BUS_GET_TICKET_RESULT = "bus/getTicketResult";
	//巴士管家车站扫码-后台刷卡结果
	public static final String BUS_GET_SCAN_CODE_RESULT = "bus/getScanCodeResult";
	//获取支付参数信息
	public static final String BUS_GET_PAY_INFO = "bus/getPayInfo";
	//支付结果查询
	public static final String BUS_ORDER_QUERY = "bus/orderQuery";
	//发起支付请求
	public static final String BUS_ORDER_PAY = "bus/orderPay";
	//获取用户的酒店的子订单列表
	public static final String HOTEL_ORDER_LIST = "baoku/hotel/orderList";
	//获取用户机票子订单列表
	public static final String AIR_ORDER_LIST = "baoku/air/orderList";
	//获取用户火车票的子订单列表
	public static final String TRAIN_ORDER_LIST = "baoku/train/orderList";
	//获取用户未出行订单列表
	public static final String GETUSERUNTRAVELORDERLIST = "baoku/order/getUserUnTravelOrderList";

	/****h5页面****/
	//审批-待办事项
	public static final String WEBPAGE_TODO = "http://www.app-host.example/h5/#/approval/";
	//登录宝酷系统
	public static final String WEBPAGE_BAOKU = "http://www.app-host.example/h5/#/baokulogin";
	//关于我们
	public static final String WEBPAGE_ABOUT = "http://www.app-host.example/h5/#/aboutus";
	//最新公告详情
	public static final String WEBPAGE_NOTICE = "http://www.app-host.example/h5/#/noticedetail";
	//消息中心-新闻详情
	public static final String WEBPAGE_NEWS_DETAIL = "http://www.app-host.example/h5/#/newsdetail";
	//宝酷订单详情
	public static final String WEBPAGE_ORDER = "http://www.app-host.example/h5/#/baokuorderdetail";

	//旅游分类列表
	public static final String TRAVELCATEGORY_LIST = "travelCategory/list";
	//旅游线路列表
	public static final String TRAVELCONTENT_LIST = "travelcontent/list";
	//旅游线路详情
	public static final String TRAVELCONTENT_DETAIL = "travelcontent/detail";

}
